/*
 * Seeds the local database with default formations, event cups, shirt groups and stadium themes,
 * then sends the user either to team setup or to the main screen. onCreate takes the shared
 * database from AppController, creates the Resize helper used for every coordinate, and starts
 * DefaultSetTask. In the background it runs setDefaultItem, which calls setFormation,
 * createEventCup, createDefaultShirts and createDefaultStadium in that order. Back on the UI
 * thread it checks db.isExistTeam to pick the next screen. The formation and stadium writes are
 * gated by stored version numbers compared against this class's version fields, so they only run
 * when the stored version is lower. Formation coordinates are built from base positions around
 * column 468 and passed through re.size.
 */
package com.welledor.lineup11;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.EventCup;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.utils.Resize;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; nothing else in this class reads it.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Shared database handle from AppController. It must be set before DefaultSetTask starts,
     * because both the background work and onPostExecute read it.
     */
    DatabaseHandler db;
    /**
     * Request code for TeamSettingActivity. goTeamSetting sends it and onActivityResult checks for
     * it, so the two must keep using the same constant.
     */
    private static final int REQUEST_TEAM_CREATE = 1;

    /**
     * Number of colour shirts generated; the loop in createDefaultShirts makes entries color1 to
     * color112.
     */
    int shirts_color_size = 112;
    /**
     * Number of bib shirts generated, giving entries bibs1 to bibs13.
     */
    int shirts_bibs_size = 13;

    /**
     * Compared with db.getStadiumVersion(). Raising it makes the next launch rewrite the basic
     * stadium group (-1) once and store the new number.
     */
    public int current_stadium_version = 2;
    /**
     * Same gate as current_stadium_version, but for the sports stadium group (-2), checked with
     * db.getSportsStadiumVersion().
     */
    public int current_sports_version = 2;
    /**
     * Target for db.getFormationVersion(). Raising it reruns the formation writes in setFormation
     * once on each existing install.
     */
    int current_formation_version = 1;

    // Default player positions for formations
    int shirts_size = 468;
    /**
     * Three-back line at x 228, 468 and 708, all at y 640, mirrored around 468, the column the
     * keeper and central players use.
     */
    int df3_1_x = 468 - 240;
    int df3_2_x = 468;
    int df3_3_x = 468 + 240;
    int df3_y = 640;
    /**
     * Four-back line at x 68, 308, 628 and 868. The outer two use df4_1_y (640) and the inner two
     * use df4_2_y (680), so the full backs sit higher than the centre backs.
     */
    int df4_1_x = 468 - 400;
    int df4_2_x = 468 - 160;
    int df4_3_x = 468 + 160;
    int df4_4_x = 468 + 400;
    int df4_1_y = 640;
    int df4_2_y = 680;
    /**
     * Five-back line at x 68, 268, 468, 668 and 868. In get532y and get541y the two wing backs
     * take y 600 and the three centre backs take y 680.
     */
    int df5_1_x = 468 - 400;
    int df5_2_x = 468 - 200;
    int df5_3_x = 468;
    int df5_4_x = 468 + 200;
    int df5_5_x = 468 + 400;
    int df5_1_y = 600;
    int df5_2_y = 680;
    /**
     * Keeper position (468, 840). It has the largest y of all positions, while forwards sit as
     * high as y 200, so y grows towards the team's own goal.
     */
    int gk_x = 468;
    int gk_y = 840;
    /**
     * Pair of holding midfielders at x 308 and 628. Their y is 440 (dmf2_y) in some formations and
     * 480 (dmf2_y_2) in others, such as 2, 4-2-1-3, 4-2-3-1 and 4-2-4.
     */
    int dmf2_1_x = 468 - 160;
    int dmf2_2_x = 468 + 160;
    int dmf2_y = 440;
    int dmf2_y_2 = 480;
    /**
     * Single central midfielder at (468, 560). 4-1-4-1, 4-1-2-3, 2-3 and the diamond 4-4-2(D) use
     * it as the deepest midfield player.
     */
    int dmf1_1_x = 468;
    int dmf1_1_y = 560;
    int dmf1_2_y = 520;
    /**
     * Central attacking midfielder at x 468. y is 400 here, or 360 for the top of the 4-4-2(D)
     * diamond.
     */
    int amf1_1_x = 468;
    int amf1_1_y = 400;
    int amf1_1_y_2 = 360;
    /**
     * Pair of attacking midfielders at x 308 and 628, both at y 400.
     */
    int amf2_1_x = 468 - 160;
    int amf2_2_x = 468 + 160;
    int amf2_y = 400;
    /**
     * Three-player band at x 148, 468 and 788. The wide two sit at y 360 and the centre one at y
     * 400.
     */
    int amf3_1_x = 468 - 320;
    int amf3_2_x = 468;
    int amf3_3_x = 468 + 320;
    int amf3_1_y = 360;
    int amf3_2_y = 400;
    int amf3_3_y = 360;
    /**
     * Four-player band at x 108, 308, 628 and 828, all at y 400 by default. The inner two can be
     * raised to y 240 (amf4_2_y and amf4_3_y), as 3-6-1 does.
     */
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
    /**
     * Lone striker at x 468. y is 200, or 240 (fw1_y_2) in 4-1-4-1.
     */
    int fw1_x = 468;
    int fw1_y = 200;
    int fw1_y_2 = 240;
    /**
     * Strike pair at x 348 and 588, both at y 200.
     */
    int fw2_1_x = 468 - 120;
    int fw2_2_x = 468 + 120;
    int fw2_y = 200;
    /**
     * Front three at x 228, 468 and 708. The wingers sit at y 240 and the centre at y 200.
     */
    int fw3_1_x = 468 - 240;
    int fw3_2_x = 468;
    int fw3_3_x = 468 + 240;
    int fw3_1_y = 240;
    int fw3_2_y = 200;
    int fw3_3_y = 240;
    int dmf_with_two_x = 160;
    int dmf_with_two_y = 440;
    int amf_with_three_x = 360;
    int amf_with_three_y = 360;
    int fw_with_two_x = 120;
    int fw_with_two_y = 200;

    /**
     * Created in onCreate before the task starts, because every getXxx method below calls re.size
     * on each coordinate.
     */
    Resize re;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Kept in mFirebaseAnalytics; no event is logged from this class.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        re = new Resize();

        // The database is fetched before execute() so the task never sees a null db.
        db = AppController.getDatabase();
        // The default data is written off the UI thread; navigation waits for onPostExecute, so
        // the team check runs only after all defaults are written.
        new DefaultSetTask().execute();
    }

    /**
     * Runs on the task's background thread. setFormation and createDefaultStadium skip their
     * writes when the stored versions are current. createEventCup relies on the database side as
     * its comment states. createDefaultShirts calls db.createShirtsGroup on every launch with no
     * check in this class.
     */
    public void setDefaultItem(){
        setFormation();
        createEventCup();
        createDefaultShirts();
        createDefaultStadium();
    }

    /**
     * The event cups that GroundView and ShareView style: the Euro cup under shirts group id 32 and
     * the Copa cup under 33. createEventCup in the database skips a cup that already exists, so
     * this can run on every launch.
     */
    public void createEventCup(){
        EventCup euro = new EventCup();
        euro.setEventCup(0, 32, "EURO");
        db.createEventCup(euro);

        EventCup copa = new EventCup();
        copa.setEventCup(0, 33, "COPA AMERICA");
        db.createEventCup(copa);
    }

    /**
     * Builds three shirt groups and hands each one, with its shirt list, to db.createShirtsGroup.
     * The groups are colour (id -1), bibs (id -2) and photo (id 0), and each shirt is given the
     * same id as its group.
     */
    public void createDefaultShirts(){
        ShirtsGroup shirtsGroup_color = new ShirtsGroup();
        shirtsGroup_color.setShirtsGroupForDatabase(0,-1,"color_icon_n","color_icon_a");
        List<Shirts> shirtsList_color = new ArrayList<>();

        // The resource names are 1-based. i = 0 gives "color1_0"/"color1_1" and i = 111 gives
        // "color112_0"/"color112_1", a pair of names per shirt.
        for(int i=0 ; i<shirts_color_size ; i++) {
            Shirts shirts = new Shirts();
            shirts.setShirtsForDatabase(0,-1,"color"+Integer.toString(i+1)+"_0","color"+Integer.toString(i+1)+"_1");
            shirtsList_color.add(shirts);
        }
        db.createShirtsGroup(shirtsGroup_color,shirtsList_color);

        ShirtsGroup shirtsGroup_bib = new ShirtsGroup();
        shirtsGroup_bib.setShirtsGroupForDatabase(0,-2,"bibs_icon_n","bibs_icon_a");
        List<Shirts> shirtsList_bib = new ArrayList<>();

        // Same naming scheme as the colour loop, with 13 entries: "bibs1_0"/"bibs1_1" through
        // "bibs13_0"/"bibs13_1".
        for(int i=0 ; i<shirts_bibs_size ; i++) {
            Shirts shirts = new Shirts();
            shirts.setShirtsForDatabase(0,-2,"bibs"+Integer.toString(i+1)+"_0","bibs"+Integer.toString(i+1)+"_1");
            shirtsList_bib.add(shirts);
        }
        db.createShirtsGroup(shirtsGroup_bib,shirtsList_bib);

        // The photo group holds a single shirt whose two names are both "img_addphoto".
        ShirtsGroup shirtsGroup_photo = new ShirtsGroup();
        shirtsGroup_photo.setShirtsGroupForDatabase(0, 0, "ic_shirts_photo_n","ic_shirts_photo_f");
        List<Shirts> shirtsList_photo = new ArrayList<>();

        Shirts shirts = new Shirts();
        shirts.setShirtsForDatabase(0,0,"img_addphoto","img_addphoto");
        shirtsList_photo.add(shirts);
        db.createShirtsGroup(shirtsGroup_photo,shirtsList_photo);


    }

    /**
     * Parses two inline JSON theme tables into Stadium lists for group -1 (basic) and group -2
     * (sports). Each list is written with db.updateStadiumGroup only when the matching stored
     * version is lower than the field in this class, and the new version is stored right after.
     */
    public void createDefaultStadium(){

        StadiumGroup stadiumGroup_basic = new StadiumGroup();
        // The id -1 here must match the group argument -1 passed to every setStadiumForDatabase
        // call below and to db.getStadiumList(-1).
        stadiumGroup_basic.setStadiumGroupForDatabase(-1, "default", "stadium_basic_icon_n", "stadium_basic_icon_a");
        List<Stadium> stadiumList_basic = new ArrayList<>();

        try{
            // Ten basic theme objects. Every object must have all eleven keys, because getString
            // and getInt throw JSONException on a missing key.
            JSONArray j1 = new JSONArray("[" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#304635\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#8D3939\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#763232\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#D6D9DD\",\"sub_txt_color\":\"#1F373D\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#D6D9DD\",\"sub_txt_color\":\"#1F373D\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#1A3442\",\"nav_bottom_color\":\"#1F4053\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F5F5F5\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#344455\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#EDE5D5\",\"share_color\":\"#B59767\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#344455\",\"logo_type\":1,\"sub_color\":\"#304644\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"}]");

            // On a JSONException the stack trace is printed and the loop stops, so
            // stadiumList_basic keeps only the entries parsed before the failure. The version
            // check below still runs.
            for(int i=0 ; i<j1.length() ; i++) {
                JSONObject jsonData = j1.getJSONObject(i);
                String title_color = jsonData.getString("title_color");
                String name_color = jsonData.getString("name_color");
                String nav_color = jsonData.getString("nav_color");
                String nav_bottom_color = jsonData.getString("nav_bottom_color");
                String share_color = jsonData.getString("share_color");
                String share_txt = jsonData.getString("share_txt");
                int Aboard_type = jsonData.getInt("Aboard_type");
                String icon_color = jsonData.getString("icon_color");
                int logo_type = jsonData.getInt("logo_type");
                // Codes are built from the 1-based index: "stadium_basic1" for the first object
                // through "stadium_basic10" for the tenth.
                String code_str = "stadium_basic"+Integer.toString(i+1);
                String sub_color = jsonData.getString("sub_color");
                String sub_txt_color = jsonData.getString("sub_txt_color");

                Stadium stadium = new Stadium();
                // The argument order must match Stadium.setStadiumForDatabase: the colours and
                // types read above, then the group id -1, the code, the constant 101, and finally
                // sub_color and sub_txt_color.
                stadium.setStadiumForDatabase(0,title_color,name_color,nav_color,nav_bottom_color,share_color,share_txt,Aboard_type,icon_color,logo_type,-1,code_str,101,sub_color,sub_txt_color);
                stadiumList_basic.add(stadium);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        // With the stored version at 1 and current_stadium_version at 2, the group is rewritten
        // and the version becomes 2. On the next launch 2 < 2 is false, so the block is skipped.
        if(db.getStadiumVersion()<current_stadium_version) {
            // The new version is stored only after updateStadiumGroup returns.
            db.updateStadiumGroup(stadiumGroup_basic,stadiumList_basic);
            db.setStadiumVersion(current_stadium_version);
            for(int i=0 ; i<db.getStadiumList(-1).size() ; i++){
                Stadium stadium_temp = db.getStadiumList(-1).get(i);
            }
        }



        StadiumGroup stadiumGroup_sports = new StadiumGroup();
        // Sports themes go in group -2. The id must match the -2 passed to each sports Stadium
        // below.
        stadiumGroup_sports.setStadiumGroupForDatabase(-2, "sports", "ic_stadium_sports_n", "ic_stadium_sports_f");
        List<Stadium> stadiumList_sports = new ArrayList<>();
        try{
            // Eight sports theme objects, with the same eleven keys required as in the basic
            // table.
            JSONArray j1 = new JSONArray("[" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#47B65E\",\"nav_bottom_color\":\"#435943\",\"share_color\":\"#F9D253\",\"share_txt\":\"#435943\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#47B65E\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#343D5B\",\"Aboard_type\":3,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#343D5B\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#AA4453\",\"share_txt\":\"#ffffff\",\"Aboard_type\":3,\"icon_color\":\"#AA4453\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#343D5B\",\"nav_color\":\"#D9433C\",\"nav_bottom_color\":\"#1C3852\",\"share_color\":\"#ffffff\",\"share_txt\":\"#D9433C\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":3,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#2F497D\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#2F497D\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#E8C164\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#DA5D57\",\"share_txt\":\"#ffffff\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#213E61\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#213E61\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#383838\",\"nav_color\":\"#383838\",\"nav_bottom_color\":\"#292929\",\"share_color\":\"#ffffff\",\"share_txt\":\"#383838\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":3,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"}]");

            for(int i=0 ; i<j1.length() ; i++) {
                JSONObject jsonData = j1.getJSONObject(i);
                String title_color = jsonData.getString("title_color");
                String name_color = jsonData.getString("name_color");
                String nav_color = jsonData.getString("nav_color");
                String nav_bottom_color = jsonData.getString("nav_bottom_color");
                String share_color = jsonData.getString("share_color");
                String share_txt = jsonData.getString("share_txt");
                int Aboard_type = jsonData.getInt("Aboard_type");
                String icon_color = jsonData.getString("icon_color");
                int logo_type = jsonData.getInt("logo_type");
                // The "0" is a literal prefix, so the eight entries get codes "stadium_sports_01"
                // through "stadium_sports_08".
                String code_str = "stadium_sports_"+"0"+Integer.toString(i+1);
                String sub_color = jsonData.getString("sub_color");
                String sub_txt_color = jsonData.getString("sub_txt_color");

                Stadium stadium = new Stadium();
                // Same argument layout as the basic themes, but with group -2 and 0 in the slot
                // where the basic themes pass 101.
                stadium.setStadiumForDatabase(0,title_color,name_color,nav_color,nav_bottom_color,share_color,share_txt,Aboard_type,icon_color,logo_type,-2,code_str,0,sub_color,sub_txt_color);
                stadiumList_sports.add(stadium);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        // A separate gate from the basic group: each group has its own stored version, so one can
        // be rewritten without the other.
        if(db.getSportsStadiumVersion()<current_sports_version){
            db.updateStadiumGroup(stadiumGroup_sports,stadiumList_sports);
            db.setSportsStadiumVersion(current_sports_version);
        }

    }

    /**
     * Builds 24 formations from pairs of parallel x/y arrays: 15 of eleven players and 9 smaller
     * ones of 2 to 10 players. Each x array and its y array must have the same length and the same
     * order, and that length must equal the count passed to Formation.
     */
    public void setFormation() {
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

        // List order is the order passed to updateFormationList: first the eleven-player
        // formations, then the small-sided ones from 2 players up to 10.
        List<Formation> newElemList = new ArrayList<>();

        // The constructor arguments are 0, the displayed name, the player count, and the x and y
        // arrays. For "3-5-2", get352x and get352y each return 11 values, matching the count 11.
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

        // The small-sided formations take their player count from the array length. "1" is a
        // keeper plus one player (2 entries), and "4-4-1" is a keeper plus nine players (10
        // entries).
        Formation up1 = new Formation(0, "1", 2, x_1, y_1);
        Formation up2 = new Formation(0, "2", 3, x_2, y_2);
        Formation up12 = new Formation(0, "1-2", 4, x_12, y_12);
        Formation up22 = new Formation(0, "2-2", 5, x_22, y_22);
        Formation up23 = new Formation(0, "2-3", 6, x_23, y_23);
        Formation up312 = new Formation(0, "3-1-2", 7, x_312, y_312);
        Formation up322 = new Formation(0, "3-2-2", 8, x_322, y_322);
        Formation up341 = new Formation(0, "3-4-1", 9, x_341, y_341);
        Formation up441 = new Formation(0, "4-4-1", 10, x_441, y_441);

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

        // The three writes run once per stored database. Once getFormationVersion returns
        // current_formation_version, every later launch skips the block.
        if(db.getFormationVersion() < current_formation_version) {
            // All three writes sit in one guarded block, and setFormationVersion runs last, so the
            // version is raised only after both updates have returned.
            db.updateLocationPlus540(re.size(468));
            db.updateFormationList(newElemList);
            db.setFormationVersion(current_formation_version);
        }
    }

    /**
     * Receives the result of TeamSettingActivity, which goTeamSetting started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // team setting finished successfully: continue to the main screen
        if(resultCode == RESULT_OK && requestCode == REQUEST_TEAM_CREATE) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // close() runs whatever the result. If team setting returns anything other than RESULT_OK,
        // the splash finishes and MainActivity is not opened.
        close();
    }

    /**
     * Used when a team already exists. Calling finish() after startActivity takes the splash off
     * the back stack, so Back from MainActivity does not return here.
     */
    public void goMain () {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Used from onPostExecute when db.isExistTeam() is false.
     */
    public void goTeamSetting () {
        // The splash screen stays open while TeamSettingActivity runs, and onActivityResult
        // decides what follows using the same request code.
        startActivityForResult(new Intent(SplashActivity.this, TeamSettingActivity.class), REQUEST_TEAM_CREATE);
    }

    /**
     * Finishes the splash activity. onActivityResult calls it after handling the team-setting
     * result.
     */
    public void close () {
        finish();
    }

    /**
     * Keeper at (468, 840) and one player at (468, 560). Every array built by these get methods
     * starts with the keeper, and index i of an x array pairs with index i of its y array.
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
     * Keeper plus the holding pair at x 308 and 628. get2y places that pair at y 480 (dmf2_y_2),
     * not 440.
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

    /**
     * Keeper, one back at the centre of the three-back line (468, 640), and two attackers at (308,
     * 400) and (628, 400).
     */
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

    /**
     * Keeper, the two inner backs at (308, 680) and (628, 680), and the attacking pair at y 400.
     */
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

    /**
     * Like get22x plus a central player at (468, 560) between the backs and the attacking pair.
     */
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

    /**
     * Keeper, the full three-back line at y 640, then the three-player band at (148, 360), (468,
     * 400) and (788, 360).
     */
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

    /**
     * Keeper, three backs, the holding pair at y 440, and the strike pair at x 348 and 588, y 200.
     */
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

    /**
     * Keeper, three backs, the holding pair, then the front three, whose wingers sit at y 240 and
     * centre at y 200.
     */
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
     * Ten players: keeper, back four, a midfield of four (wide players at x 108 and 828, y 400,
     * with the holding pair between them at y 440), and a lone striker at (468, 200).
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

    /**
     * Midfield runs left to right: wide player at 108, holding pair at 308 and 628, wide player at
     * 828. The front three follow. Reordering an entry here requires the same change in get343y.
     */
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

    /**
     * The five midfielders run left to right by x (148, 308, 468, 628, 788), alternating between
     * the three-player band and the holding pair.
     */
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

    /**
     * Six midfielders: the four-player band with its inner two raised to y 240 by get361y, and the
     * holding pair at y 440 between them.
     */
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

    /**
     * 4-1-4-1: midfield runs left to right as 108, 308, the single deep midfielder at 468, then
     * 628 and 828.
     */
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
     * The inner two of the four use the _2 row (y 400) rather than 240, and the striker uses
     * fw1_y_2 (240) rather than 200.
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

    /**
     * Keeper, back four, the attacking pair at x 308 and 628 with the single central midfielder at
     * 468 between them, then the front three.
     */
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
     * Holding pair at x 308 and 628 around a central attacker at x 468, then the front three. The
     * x values match get433x; only the y arrays differ.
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
    /**
     * The holding pair here sits at y 480 (dmf2_y_2), while get433y uses 440. The two formations
     * differ in that value alone.
     */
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
     * Keeper, back four, then the three-player band interleaved with the holding pair by x, then a
     * lone striker at (468, 200).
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
    /**
     * The holding pair sits at y 480 and the three-player band at 360/400/360, so the three
     * attacking players stand in front of the pair.
     */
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

    /**
     * Keeper, back four, holding pair, then a front four ordered left to right: 108, 348, 588,
     * 828. The wide two use the amf4 x values and the centre two use the fw2 values.
     */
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

    /**
     * The x values are the same as in get4231x. get4321y is what separates the formation.
     */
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
    /**
     * The centre midfielder at index 7 is placed at (468, 560), behind the pair at (308, 440) and
     * (628, 440). The wide players stay at y 360.
     */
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
    /**
     * Holding pair at y 440 with the central player at (468, 400) in front, and the front three
     * above them.
     */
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

    /**
     * Diamond: holding pair at x 308 and 628, a deep centre at 468, an advanced centre at 468,
     * then the strike pair.
     */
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
     * The diamond's depth comes from y: 560 at the base, 440 for the sides, and 360 (amf1_1_y_2)
     * at the tip.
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

    /**
     * Flat 4-4-2: wide midfielders at x 108 and 828 and the holding pair at x 308 and 628, then
     * the strike pair at x 348 and 588.
     */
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

    /**
     * The x values match get4231x. The difference lies in get451y.
     */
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
    /**
     * Unlike get4231y, the holding pair here sits at y 440. That puts it level with or ahead of
     * nothing deeper, with the three-player band at 360/400/360 ahead of it.
     */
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

    /**
     * Five backs across x 68 to 868, a midfield three of the holding pair around a central player
     * at x 468, and the strike pair.
     */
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
    /**
     * Indices 1 and 5 (the wing backs) take y 600 and indices 2 to 4 take y 680, so the wing backs
     * sit higher than the centre backs.
     */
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

    /**
     * Five backs, a flat midfield four (108, 308, 628, 828) and a lone striker at (468, 200).
     */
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
     * Runs setDefaultItem in the background and picks the next screen when it finishes. As an
     * inner class, it reads the activity's db and calls its navigation methods.
     */
    public class DefaultSetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            setDefaultItem();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // No team yet: the splash starts team setting and stays open for its result. Otherwise
            // it opens MainActivity and finishes.
            if(!db.isExistTeam()) goTeamSetting();
            else goMain();
        }
    }

}
