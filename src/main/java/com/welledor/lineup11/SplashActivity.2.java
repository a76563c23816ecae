package com.welledor.lineup11;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.utils.Resize;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    DatabaseHandler db;
    Resize re;
    int current_formation_version = 1;

    /**
     * Every x is an offset from column 468, mirrored left and right: df3_1_x = 468 - 240 = 228 and
     * df3_3_x = 468 + 240 = 708.
     */
    int df3_1_x = 468 - 240;
    int df3_2_x = 468;
    int df3_3_x = 468 + 240;
    /**
     * y grows toward the goalkeeper. gk_y is 840, defensive rows lie between 600 and 680, midfield
     * rows between 240 and 560, and forward rows between 200 and 240.
     */
    int df3_y = 640;
    int df4_1_x = 468 - 400;
    int df4_2_x = 468 - 160;
    int df4_3_x = 468 + 160;
    int df4_4_x = 468 + 400;
    /**
     * In the back four the outer pair sits 40 lower than the centre pair (640 against 680). For
     * this reason the four-back getters put df4_1_y in both slots 1 and 4.
     */
    int df4_1_y = 640;
    int df4_2_y = 680;
    int df5_1_x = 468 - 400;
    int df5_2_x = 468 - 200;
    int df5_3_x = 468;
    int df5_4_x = 468 + 200;
    int df5_5_x = 468 + 400;
    /**
     * The back five stagger the same way: the two outer slots use 600 and the middle three use
     * 680.
     */
    int df5_1_y = 600;
    int df5_2_y = 680;

    int gk_x = 468;
    int gk_y = 840;
    int dmf2_1_x = 468 - 160;
    int dmf2_2_x = 468 + 160;
    int dmf2_y = 440;
    /**
     * dmf2_y_2 places the central pair at 480 instead of 440. Shapes "2", "4-2-1-3", "4-2-3-1" and
     * "4-2-4" use it.
     */
    int dmf2_y_2 = 480;
    int dmf1_1_x = 468;
    int dmf1_1_y = 560;
    int amf1_1_x = 468;
    int amf1_1_y = 400;
    int amf1_1_y_2 = 360;
    int amf2_1_x = 468 - 160;
    int amf2_2_x = 468 + 160;
    int amf2_y = 400;
    int amf3_1_x = 468 - 320;
    int amf3_2_x = 468;
    int amf3_3_x = 468 + 320;
    int amf3_1_y = 360;
    int amf3_2_y = 400;
    int amf3_3_y = 360;
    int amf4_1_x = 468 - 360;
    int amf4_2_x = 468 - 160;
    int amf4_3_x = 468 + 160;
    int amf4_4_x = 468 + 360;
    int amf4_1_y = 400;
    int amf4_2_y = 240;
    int amf4_2_y_2 = 400;
    int amf4_3_y = 240;
    int amf4_3_y_2 = 400;
    int amf4_4_y = 400;
    int fw1_x = 468;
    int fw1_y = 200;
    int fw1_y_2 = 240;
    int fw2_1_x = 468 - 120;
    int fw2_2_x = 468 + 120;
    int fw2_y = 200;
    int fw3_1_x = 468 - 240;
    int fw3_2_x = 468;
    int fw3_3_x = 468 + 240;
    int fw3_1_y = 240;
    int fw3_2_y = 200;
    int fw3_3_y = 240;

    public void setFormation() {
        // Each x array pairs index for index with the y array of the same shape, and slot 0 is
        // always the goalkeeper. Adding, removing or reordering a slot in one getter needs the
        // same change in its partner.
        int[] x_1 = get1x(); int[] y_1 = get1y();
        int[] x_2 = get2x(); int[] y_2 = get2y();
        int[] x_12 = get12x(); int[] y_12 = get12y();
        int[] x_22 = get22x(); int[] y_22 = get22y();
        int[] x_23 = get23x(); int[] y_23 = get23y();
        int[] x_312 = get312x(); int[] y_312 = get312y();
        int[] x_322 = get322x(); int[] y_322 = get322y();
        int[] x_341 = get341x(); int[] y_341 = get341y();
        int[] x_441 = get441x(); int[] y_441 = get441y();
        int[] x_352 = get352x(); int[] y_352 = get352y();
        int[] x_343 = get343x(); int[] y_343 = get343y();
        int[] x_361 = get361x(); int[] y_361 = get361y();
        int[] x_442 = get442x(); int[] y_442 = get442y();
        int[] x_4141 = get4141x(); int[] y_4141 = get4141y();
        int[] x_4123 = get4123x(); int[] y_4123 = get4123y();
        int[] x_4213 = get4213x(); int[] y_4213 = get4213y();
        int[] x_4231 = get4231x(); int[] y_4231 = get4231y();
        int[] x_424 = get424x(); int[] y_424 = get424y();
        int[] x_4321 = get4321x(); int[] y_4321 = get4321y();
        int[] x_433 = get433x(); int[] y_433 = get433y();
        int[] x_442d = get442dx(); int[] y_442d = get442dy();
        int[] x_451 = get451x(); int[] y_451 = get451y();
        int[] x_532 = get532x(); int[] y_532 = get532y();
        int[] x_541 = get541x(); int[] y_541 = get541y();

        List<Formation> newElemList = new ArrayList<>();

        // The third argument is the player count and must equal the length of both arrays. For
        // these eleven-player shapes the name digits add to 10, and the goalkeeper in slot 0 makes
        // 11: 3+5+2 = 10, plus one = 11.
        Formation up352 = new Formation(0, "3-5-2", 11, x_352, y_352);
        Formation up343 = new Formation(0, "3-4-3", 11, x_343, y_343);
        Formation up361 = new Formation(0, "3-6-1", 11, x_361, y_361);
        Formation up4141 = new Formation(0, "4-1-4-1", 11, x_4141, y_4141);
        Formation up4123 = new Formation(0, "4-1-2-3", 11, x_4123, y_4123);
        Formation up4213 = new Formation(0, "4-2-1-3", 11, x_4213, y_4213);
        Formation up4231 = new Formation(0, "4-2-3-1", 11, x_4231, y_4231);
        Formation up424 = new Formation(0, "4-2-4", 11, x_424, y_424);
        Formation up4321 = new Formation(0, "4-3-2-1", 11, x_4321, y_4321);
        Formation up433 = new Formation(0, "4-3-3", 11, x_433, y_433);
        Formation up442 = new Formation(0, "4-4-2", 11, x_442, y_442);
        Formation up442d = new Formation(0, "4-4-2(D)", 11, x_442d, y_442d);
        Formation up451 = new Formation(0, "4-5-1", 11, x_451, y_451);
        Formation up532 = new Formation(0, "5-3-2", 11, x_532, y_532);
        Formation up541 = new Formation(0, "5-4-1", 11, x_541, y_541);

        // Small-sided shapes follow the same count rule. "1-2" has 1+2 = 3 outfield slots plus the
        // goalkeeper, so 4, and get12x and get12y each return four values.
        Formation up1 = new Formation(0, "1", 2, x_1, y_1);
        Formation up2 = new Formation(0, "2", 3, x_2, y_2);
        Formation up12 = new Formation(0, "1-2", 4, x_12, y_12);
        Formation up22 = new Formation(0, "2-2", 5, x_22, y_22);
        Formation up23 = new Formation(0, "2-3", 6, x_23, y_23);
        Formation up312 = new Formation(0, "3-1-2", 7, x_312, y_312);
        Formation up322 = new Formation(0, "3-2-2", 8, x_322, y_322);
        Formation up341 = new Formation(0, "3-4-1", 9, x_341, y_341);
        Formation up441 = new Formation(0, "4-4-1", 10, x_441, y_441);

        // Eleven-player shapes are added before the small-sided ones, and the small-sided ones run
        // from 2 up to 10 players. The list reaches updateFormationList in this order.
        newElemList.add(up352);
        newElemList.add(up343);
        newElemList.add(up361);
        newElemList.add(up4141);
        newElemList.add(up4123);
        newElemList.add(up4213);
        newElemList.add(up4231);
        newElemList.add(up424);
        newElemList.add(up4321);
        newElemList.add(up433);
        newElemList.add(up442);
        newElemList.add(up442d);
        newElemList.add(up451);
        newElemList.add(up532);
        newElemList.add(up541);

        newElemList.add(up1);
        newElemList.add(up2);
        newElemList.add(up12);
        newElemList.add(up22);
        newElemList.add(up23);
        newElemList.add(up312);
        newElemList.add(up322);
        newElemList.add(up341);
        newElemList.add(up441);

        // Both this bound and current_formation_version are 1, so the three writes run once per
        // stored database. Once getFormationVersion returns 1, every later launch skips the block.
        if(db.getFormationVersion() < 1) {
            // 468 is the centre column that every x constant in this class is built around. Like
            // every coordinate, it is passed through re.size.
            db.updateLocationPlus540(re.size(468));
            db.updateFormationList(newElemList);
            // The version is stored only after both updates return. A launch that throws in either
            // update leaves the stored version below 1, and the whole block repeats next time.
            db.setFormationVersion(current_formation_version);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // team setting finished successfully: continue to the main screen
        if(resultCode == RESULT_OK && requestCode == 1) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // close runs on every result, so the splash screen ends whether or not MainActivity was
        // started.
        close();
    }

    public void goMain () {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing here keeps the splash screen out of the back stack behind MainActivity.
        finish();
    }

    public void goTeamSetting () {
        // The splash screen stays open while TeamSettingActivity runs, and onActivityResult
        // decides what follows using the same request code 1.
        startActivityForResult(new Intent(SplashActivity.this, TeamSettingActivity.class), 1);
    }

    public void close () {
        finish();
    }

    /**
     * There are two slots here: the goalkeeper and one player on the centre column, matching count
     * 2 for shape "1".
     */
    public int[] get1x() {
        return new int[]{
                re.size(gk_x),
                re.size(dmf1_1_x)
        };
    }

    public int[] get1y() {
        return new int[]{
                re.size(gk_y),
                re.size(dmf1_1_y)
        };
    }

    /**
     * There are three slots here: the goalkeeper and a mirrored pair at 468 ± 160 on row 480,
     * matching count 3 for shape "2".
     */
    public int[] get2x() {
        return new int[]{
                re.size(gk_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x)
        };
    }

    public int[] get2y() {
        return new int[]{
                re.size(gk_y),
                re.size(dmf2_y_2),
                re.size(dmf2_y_2)
        };
    }

    public int[] get12x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_2_x),
                re.size(amf2_1_x),
                re.size(amf2_2_x)
        };
    }

    public int[] get12y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(amf2_y),
                re.size(amf2_y)
        };
    }

    public int[] get22x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(amf2_1_x),
                re.size(amf2_2_x)
        };
    }

    public int[] get22y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(amf2_y),
                re.size(amf2_y)
        };
    }

    public int[] get23x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(dmf1_1_x),
                re.size(amf2_1_x),
                re.size(amf2_2_x)
        };
    }

    public int[] get23y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(dmf1_1_y),
                re.size(amf2_y),
                re.size(amf2_y)
        };
    }

    public int[] get312x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(amf3_1_x),
                re.size(amf3_2_x),
                re.size(amf3_3_x)
        };
    }

    public int[] get312y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(amf3_1_y),
                re.size(amf3_2_y),
                re.size(amf3_3_y)
        };
    }

    public int[] get322x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x)
        };
    }

    public int[] get322y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(fw2_y),
                re.size(fw2_y)
        };
    }

    public int[] get341x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(fw3_1_x),
                re.size(fw3_2_x),
                re.size(fw3_3_x)
        };
    }

    public int[] get341y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(fw3_1_y),
                re.size(fw3_2_y),
                re.size(fw3_3_y)
        };
    }

    /**
     * There are ten slots here: goalkeeper, four defenders, four midfielders and one forward,
     * matching the count 10 passed for "4-4-1".
     */
    public int[] get441x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf4_1_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(amf4_4_x),
                re.size(fw1_x)
        };
    }

    public int[] get441y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf4_1_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(amf4_4_y),
                re.size(fw1_y)
        };
    }

    public int[] get343x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(amf4_1_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(amf4_4_x),
                re.size(fw3_1_x),
                re.size(fw3_2_x),
                re.size(fw3_3_x)
        };
    }

    public int[] get343y() {
        return new int[]{re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(amf4_1_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(amf4_4_y),
                re.size(fw3_1_y),
                re.size(fw3_2_y),
                re.size(fw3_3_y)
        };
    }

    public int[] get352x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(amf3_1_x),
                re.size(dmf2_1_x),
                re.size(amf3_2_x),
                re.size(dmf2_2_x),
                re.size(amf3_3_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x)
        };
    }
    public int[] get352y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(amf3_1_y),
                re.size(dmf2_y),
                re.size(amf3_2_y),
                re.size(dmf2_y),
                re.size(amf3_1_y),
                re.size(fw2_y),
                re.size(fw2_y)
        };
    }

    public int[] get361x() {
        return new int[]{
                re.size(gk_x),
                re.size(df3_1_x),
                re.size(df3_2_x),
                re.size(df3_3_x),
                re.size(amf4_1_x),
                re.size(dmf2_1_x),
                re.size(amf4_2_x),
                re.size(amf4_3_x),
                re.size(dmf2_2_x),
                re.size(amf4_4_x),
                re.size(fw1_x)
        };
    }
    public int[] get361y() {
        return new int[]{
                re.size(gk_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(df3_y),
                re.size(amf4_1_y),
                re.size(dmf2_y),
                re.size(amf4_2_y),
                re.size(amf4_3_y),
                re.size(dmf2_y),
                re.size(amf4_4_y),
                re.size(fw1_y)
        };
    }

    public int[] get4141x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf4_1_x),
                re.size(amf4_2_x),
                re.size(dmf1_1_x),
                re.size(amf4_3_x),
                re.size(amf4_4_x),
                re.size(fw1_x)
        };
    }
    /**
     * Slots 6, 8 and 10 use the _2 rows (400, 400, 240) rather than amf4_2_y, amf4_3_y and fw1_y
     * (240, 240, 200). This moves those players toward the goalkeeper row.
     */
    public int[] get4141y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf4_1_y),
                re.size(amf4_2_y_2),
                re.size(dmf1_1_y),
                re.size(amf4_3_y_2),
                re.size(amf4_4_y),
                re.size(fw1_y_2)
        };
    }

    public int[] get4123x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf2_1_x),
                re.size(dmf1_1_x),
                re.size(amf2_2_x),
                re.size(fw3_1_x),
                re.size(fw3_2_x),
                re.size(fw3_3_x)
        };
    }
    public int[] get4123y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf2_y),
                re.size(dmf1_1_y),
                re.size(amf2_y),
                re.size(fw3_1_y),
                re.size(fw3_2_y),
                re.size(fw3_3_y)
        };
    }

    /**
     * get4213x and get433x return identical x arrays. The two shapes differ only in the depth of
     * the central pair: 480 here against 440 in get433y.
     */
    public int[] get4213x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(dmf2_1_x),
                re.size(amf1_1_x),
                re.size(dmf2_2_x),
                re.size(fw3_1_x),
                re.size(fw3_2_x),
                re.size(fw3_3_x)
        };
    }
    public int[] get4213y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(dmf2_y_2),
                re.size(amf1_1_y),
                re.size(dmf2_y_2),
                re.size(fw3_1_y),
                re.size(fw3_2_y),
                re.size(fw3_3_y)
        };
    }

    /**
     * This returns the same x values as get4321x and get451x, so these three shapes differ only in
     * their y arrays.
     */
    public int[] get4231x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf3_1_x),
                re.size(dmf2_1_x),
                re.size(amf3_2_x),
                re.size(dmf2_2_x),
                re.size(amf3_3_x),
                re.size(fw1_x)
        };
    }
    public int[] get4231y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf3_1_y),
                re.size(dmf2_y_2),
                re.size(amf3_2_y),
                re.size(dmf2_y_2),
                re.size(amf3_3_y),
                re.size(fw1_y)
        };
    }

    public int[] get424x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(amf4_1_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x),
                re.size(amf4_4_x)
        };
    }
    public int[] get424y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(dmf2_y_2),
                re.size(dmf2_y_2),
                re.size(amf4_1_y),
                re.size(fw2_y),
                re.size(fw2_y),
                re.size(amf4_4_y)
        };
    }

    public int[] get4321x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf3_1_x),
                re.size(dmf2_1_x),
                re.size(amf3_2_x),
                re.size(dmf2_2_x),
                re.size(amf3_3_x),
                re.size(fw1_x)
        };
    }
    public int[] get4321y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf3_1_y),
                re.size(dmf2_y),
                re.size(dmf1_1_y),
                re.size(dmf2_y),
                re.size(amf3_3_y),
                re.size(fw1_y)
        };
    }

    public int[] get433x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(dmf2_1_x),
                re.size(amf1_1_x),
                re.size(dmf2_2_x),
                re.size(fw3_1_x),
                re.size(fw3_2_x),
                re.size(fw3_3_x)
        };
    }
    public int[] get433y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(dmf2_y),
                re.size(amf1_1_y),
                re.size(dmf2_y),
                re.size(fw3_1_y),
                re.size(fw3_2_y),
                re.size(fw3_3_y)
        };
    }

    public int[] get442dx() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(dmf2_1_x),
                re.size(dmf1_1_x),
                re.size(dmf2_2_x),
                re.size(amf1_1_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x)
        };
    }
    /**
     * Slot 8 uses amf1_1_y_2 (360) rather than amf1_1_y (400), placing that player 40 further from
     * the goalkeeper row than in 4-2-1-3 or 4-3-3.
     */
    public int[] get442dy() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(dmf2_y),
                re.size(dmf1_1_y),
                re.size(dmf2_y),
                re.size(amf1_1_y_2),
                re.size(fw2_y),
                re.size(fw2_y)
        };
    }

    public int[] get442x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf4_1_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(amf4_4_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x)
        };
    }
    public int[] get442y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf4_1_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(amf4_4_y),
                re.size(fw2_y),
                re.size(fw2_y)
        };
    }

    public int[] get451x() {
        return new int[]{
                re.size(gk_x),
                re.size(df4_1_x),
                re.size(df4_2_x),
                re.size(df4_3_x),
                re.size(df4_4_x),
                re.size(amf3_1_x),
                re.size(dmf2_1_x),
                re.size(amf3_2_x),
                re.size(dmf2_2_x),
                re.size(amf3_3_x),
                re.size(fw1_x)
        };
    }
    public int[] get451y() {
        return new int[]{
                re.size(gk_y),
                re.size(df4_1_y),
                re.size(df4_2_y),
                re.size(df4_2_y),
                re.size(df4_1_y),
                re.size(amf3_1_y),
                re.size(dmf2_y),
                re.size(amf3_2_y),
                re.size(dmf2_y),
                re.size(amf3_3_y),
                re.size(fw1_y)
        };
    }

    public int[] get532x() {
        return new int[]{
                re.size(gk_x),
                re.size(df5_1_x),
                re.size(df5_2_x),
                re.size(df5_3_x),
                re.size(df5_4_x),
                re.size(df5_5_x),
                re.size(dmf2_1_x),
                re.size(amf1_1_x),
                re.size(dmf2_2_x),
                re.size(fw2_1_x),
                re.size(fw2_2_x)
        };
    }
    public int[] get532y() {
        return new int[]{
                re.size(gk_y),
                re.size(df5_1_y),
                re.size(df5_2_y),
                re.size(df5_2_y),
                re.size(df5_2_y),
                re.size(df5_1_y),
                re.size(dmf2_y),
                re.size(amf1_1_y),
                re.size(dmf2_y),
                re.size(fw2_y),
                re.size(fw2_y)
        };
    }

    public int[] get541x() {
        return new int[]{
                re.size(gk_x),
                re.size(df5_1_x),
                re.size(df5_2_x),
                re.size(df5_3_x),
                re.size(df5_4_x),
                re.size(df5_5_x),
                re.size(amf4_1_x),
                re.size(dmf2_1_x),
                re.size(dmf2_2_x),
                re.size(amf4_4_x),
                re.size(fw1_x)
        };
    }
    public int[] get541y() {
        return new int[]{
                re.size(gk_y),
                re.size(df5_1_y),
                re.size(df5_2_y),
                re.size(df5_2_y),
                re.size(df5_2_y),
                re.size(df5_1_y),
                re.size(amf4_1_y),
                re.size(dmf2_y),
                re.size(dmf2_y),
                re.size(amf4_4_y),
                re.size(fw1_y)
        };
    }

    /**
     * setDefaultItem runs on a background thread. onPostExecute runs on the main thread after it
     * returns, and the next activity is started from there.
     */
    public class DefaultSetTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            setDefaultItem();
            return null;
        }

        @Override
        protected void onPostExecute(Void mVoid) {
            // An existing team leads straight to MainActivity; otherwise team setting is shown
            // first.
            if(db.isExistTeam())
                goMain();
            else
                goTeamSetting();
        }
    }
}
