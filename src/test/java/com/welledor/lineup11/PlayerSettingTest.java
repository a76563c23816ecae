/*
 * Robolectric tests that drive the player setting screen from the main lineup screen and back,
 * then check both the database and the refreshed views. Each test builds a fresh lineup with
 * newLineup and reads the shared database through AppController.getDatabase. Each hop between
 * screens follows the same pattern: a click starts an activity, Host.follow returns it, and
 * Host.returnResult hands its result back to the caller. The photo test plays the gallery, camera
 * and crop apps itself by answering their started intents with receiveResult.
 */
package com.welledor.lineup11;

import static com.welledor.lineup11.LineupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerSettingTest {

    /**
     * Covers both the add path and the edit path for a pitch slot, on the same player.
     */
    @Test
    public void addingAPlayerToAPitchSlotShowsHimThereAndEditingOpensOnHisShirt() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int team = db.getCurrentTeamId();
        // Index 3 picks the fourth pitch slot; only its shirts_in_pitch id is kept, and getSip
        // later uses it to find whoever was placed there.
        int slotId = db.getSipList(team).get(3).getShirtsInPitchId();

        // Tap the slot, then "new player" in the drawer: type 2 with is_add.
        tap(slot(main, slotId));
        // The 200 ms clock advance lets the drawer opened by the tap settle before one of its rows
        // is clicked.
        Host.advance(200);
        main.findViewById(R.id.txv_add_player).performClick();
        Activity setting = Host.follow(main);
        assertEquals(main.getString(R.string.new_player), ((TextView) setting.findViewById(R.id.txv_title)).getText().toString());
        type(setting, R.id.edt_title, "Kane");
        type(setting, R.id.edt_sub_title, "captain");
        // The second shirt on page 3 of the colour shirts, and status icon 5.
        View shirtsPage = page((ViewPager) setting.findViewById(R.id.viewPager_shirts), 2);
        shirtsPage.findViewById(R.id.row_shirts_2).performClick();
        setting.findViewById(R.id.txv_status_select_title).performClick();
        Host.advance(300);
        // Icon numbers run one above the stored status id: imv_status_6 is saved as 5 below, and
        // imv_status_1 later saves 0.
        page((ViewPager) setting.findViewById(R.id.statusViewPager), 0).findViewById(R.id.imv_status_6).performClick();
        setting.findViewById(R.id.txv_done).performClick();
        // Both the database and the slot view are checked only after the result has reached main.
        Host.returnResult(setting, main);

        // The assertion expects the chosen colour shirt at index 17 of getShirtsList(-1), and the
        // player row must carry its client shirts id.
        Shirts chosen = db.getShirtsList(-1).get(17);
        int playerId = db.getSip(slotId).getPlayerId();
        Player kane = db.getPlayer(playerId);
        assertEquals("Kane", kane.getPlayerName());
        assertEquals("captain", kane.getPlayerSubName());
        assertEquals(chosen.getClientShirtsId(), kane.getClientShirtsId());
        assertEquals(5, kane.getPlayerStatusId());
        assertEquals("Kane", ((TextView) slot(main, slotId).findViewById(R.id.txv_player_name)).getText().toString());

        // Editing him (tap, then his row in the drawer) opens on page 3 with his shirt marked.
        tap(slot(main, slotId));
        Host.advance(200);
        main.findViewById(R.id.lin_current_player).performClick();
        setting = Host.follow(main);
        // Pending work is run first so that the pager's current item and the marked row are read
        // after the screen has set itself up for this player.
        Host.idle();
        ViewPager shirts = setting.findViewById(R.id.viewPager_shirts);
        assertEquals(2, shirts.getCurrentItem());
        // Page index 2 is shown three ways: the pager's current item, the selector_basic
        // background on his shirt row, and the filled img_slidedot_f dot at child 2 of the paging
        // strip.
        assertEquals(R.color.selector_basic, shadowOf(shownPage(shirts).findViewById(R.id.row_shirts_2).getBackground()).getCreatedFromResId());
        View dot = ((ViewGroup) setting.findViewById(R.id.lin_paging_shirts)).getChildAt(2);
        assertEquals(R.drawable.img_slidedot_f, shadowOf(dot.getBackground()).getCreatedFromResId());
        // The first status icon clears the status.
        setting.findViewById(R.id.txv_status_select_title).performClick();
        Host.advance(300);
        page((ViewPager) setting.findViewById(R.id.statusViewPager), 0).findViewById(R.id.imv_status_1).performClick();
        // A cleared status leaves no image at all in the status view.
        assertNull(((ImageView) setting.findViewById(R.id.imv_status)).getDrawable());
        type(setting, R.id.edt_title, "Harry");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, main);

        List<Player> squad = db.getPlayerList(team);
        // A squad of one, with the same id, shows that the edit updated the row in place rather
        // than inserting a second player.
        assertEquals(1, squad.size());
        assertEquals(playerId, squad.get(0).getPlayerId());
        assertEquals("Harry", squad.get(0).getPlayerName());
        assertEquals(0, squad.get(0).getPlayerStatusId());
        assertEquals("Harry", ((TextView) slot(main, slotId).findViewById(R.id.txv_player_name)).getText().toString());
    }

    @Test
    public void aNewSubstituteJoinsTheBenchAndIsEditedByHisId() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int team = db.getCurrentTeamId();

        // SUB, the bench's add tile, then "new substitute" in the drawer: type 3.
        main.findViewById(R.id.txv_sub).performClick();
        Host.idle();
        GridView bench = main.findViewById(R.id.gridView);
        // Position 0 of the bench grid is the add tile, so the first substitute shows at position
        // 1.
        Host.clickRow(bench, 0);
        main.findViewById(R.id.txv_add_player_sub).performClick();
        Activity setting = Host.follow(main);
        type(setting, R.id.edt_title, "Saka");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, main);

        List<Player> subs = db.getPlayerListInBench(team);
        assertEquals(1, subs.size());
        Player saka = subs.get(0);
        assertEquals("Saka", saka.getPlayerName());
        assertEquals(1, saka.getIsSub());
        // No shirt was picked, so the new substitute takes the team's own shirt.
        assertEquals(db.getTeam(team).getClientShirtsId(), saka.getClientShirtsId());
        // The row is built through the adapter directly, so the check does not depend on the grid
        // having laid out its children.
        assertEquals("Saka", ((TextView) bench.getAdapter().getView(1, null, bench).findViewById(R.id.txv_name)).getText().toString());

        // His bench tile, then his row in the drawer: type 1 with his player_id.
        Host.clickRow(bench, 1);
        main.findViewById(R.id.lin_current_player_sub).performClick();
        setting = Host.follow(main);
        assertEquals(saka.getPlayerId(), setting.getIntent().getIntExtra("player_id", 0));
        type(setting, R.id.edt_title, "Bukayo");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, main);

        subs = db.getPlayerListInBench(team);
        // getPlayerList counts bench players too, so a size of 1 means the rename added nobody.
        assertEquals(1, db.getPlayerList(team).size());
        assertEquals(saka.getPlayerId(), subs.get(0).getPlayerId());
        assertEquals("Bukayo", subs.get(0).getPlayerName());
        assertEquals("Bukayo", ((TextView) bench.getAdapter().getView(1, null, bench).findViewById(R.id.txv_name)).getText().toString());
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraBecomesAPhotoShirt() throws Exception {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int sipId = db.getSipList(db.getCurrentTeamId()).get(1).getShirtsInPitchId();
        tap(slot(main, sipId));
        Host.advance(200);
        main.findViewById(R.id.txv_add_player).performClick();
        PlayerSettingActivity setting = Host.follow(main);
        type(setting, R.id.edt_title, "Rice");

        // The photo group (third icon of the strip), its add-photo tile, then "gallery".
        tap(((ViewGroup) ((ViewGroup) setting.findViewById(R.id.listView)).getChildAt(0)).getChildAt(2).findViewById(R.id.imv_shirts));
        ViewPager shirts = setting.findViewById(R.id.viewPager_shirts);
        // On page 0, row_shirts_1 is the add-photo tile, which opens the source chooser as its own
        // activity.
        page(shirts, 0).findViewById(R.id.row_shirts_1).performClick();
        Activity dialog = Host.follow(setting);
        dialog.findViewById(R.id.txv_gallery).performClick();
        Host.returnResult(dialog, setting);

        // The gallery answers with a content Uri; the crop app writes the square to EXTRA_OUTPUT.
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The resolver shadow serves the PNG bytes for the picked Uri, so the crop step can read
        // it.
        shadowOf(setting.getContentResolver()).registerInputStream(picked, new FileInputStream(PHOTO));
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        File cropped = crop(setting, crop);

        List<Shirts> photos = db.getShirtsList(0);
        // The photo list already held one entry at index 0, so the new photo sits at index 1, with
        // its path in both getFieldPath and getGkPath.
        assertEquals(2, photos.size());
        assertEquals(cropped.getAbsolutePath(), photos.get(1).getFieldPath());
        assertEquals(cropped.getAbsolutePath(), photos.get(1).getGkPath());

        // The camera writes to the temp file it was given, which is gone once the crop is stored.
        ShadowPackageManager apps = shadowOf(setting.getPackageManager());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Robolectric's package manager has no camera by default; registering one lets the capture
        // intent resolve.
        apps.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shownPage(shirts).findViewById(R.id.row_shirts_1).performClick();
        dialog = Host.follow(setting);
        dialog.findViewById(R.id.txv_take_photo).performClick();
        Host.returnResult(dialog, setting);
        Intent capture = shadowOf(setting).getNextStartedActivity();
        // The capture intent names its output file through EXTRA_OUTPUT. Copying the PNG there
        // plays the camera, which answers OK with no data.
        File taken = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(PHOTO.toPath(), taken.toPath());
        shadowOf(setting).receiveResult(capture, Activity.RESULT_OK, null);
        crop = shadowOf(setting).getNextStartedActivity();
        // For the camera, the crop app is handed the temp file's own Uri rather than a content
        // Uri.
        assertEquals(Uri.fromFile(taken), crop.getData());
        File second = crop(setting, crop);
        // Once the crop is stored, the temp capture file has been deleted.
        assertFalse(taken.exists());
        assertEquals(second.getAbsolutePath(), db.getShirtsList(0).get(2).getFieldPath());

        // The user picks the gallery photo and presses Done.
        shownPage(shirts).findViewById(R.id.row_shirts_2).performClick();
        setting.findViewById(R.id.txv_done).performClick();
        // No result is returned to main before this read, so the player's shirt must already be
        // saved when Done is pressed.
        assertEquals(photos.get(1).getClientShirtsId(), db.getPlayer(db.getSip(sipId).getPlayerId()).getClientShirtsId());
    }

    /**
     * A PNG from the app's own resources, opened relative to the working directory, supplies the
     * picture bytes for the gallery, the camera and the crop.
     */
    private static final File PHOTO = new File("src/main/res/drawable-nodpi/img_addphoto.png");

    /** The crop app: it reads the picture it was handed, writes it where EXTRA_OUTPUT says, answers OK. */
    private static File crop(Activity setting, Intent crop) throws Exception {
        // Files.copy with no options fails if the target already exists, so each crop needs an
        // output path that has not been written yet.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // For the gallery photo this reads the registered content stream; for the camera photo it
        // reads the temp file through its file Uri.
        try (InputStream in = setting.getContentResolver().openInputStream(crop.getData())) {
            Files.copy(in, out.toPath());
        }
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null);
        // The photo shirt is stored while the crop result is handled, so callers can query the
        // database as soon as this returns.
        Host.idle();
        return out;
    }
}
