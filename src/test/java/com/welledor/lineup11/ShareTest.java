/*
 * Tests the share page's theme images, its page dots, saving to the gallery and sharing through a
 * chooser, drawing with native graphics. Before each test, seed runs the first start, team creates
 * the current team, and player fills its first pitch slot, in that order, because team and player
 * need the default shirt and formation ids that seeding creates. Images are checked by sampling
 * pixels: colour() takes a drawable's centre pixel and count() counts matching pixels in a
 * rectangle. The static helpers are package-visible so other test classes can build the same data
 * and read saved or shared files.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.ShareView;
import com.welledor.lineup11.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The share page: one image per theme, save to gallery, share via apps. A 1080 px screen keeps design units as pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class ShareTest {
    /**
     * The seeded database; the tests change it directly, then start MainActivity so it reads the
     * changes.
     */
    DatabaseHandler db;
    int teamId;
    /**
     * The team's first pitch slot; its location places the sampled pixels.
     */
    Sip keeper;

    /** A new user's team "Rovers", with a named keeper who has a status. */
    @Before
    public void makeTeam() {
        db = seed();
        teamId = team(db, "Rovers", "Sunday", true, 11);
        keeper = db.getSipList(teamId).get(0);
        // Status 3 is the index the test later looks up in Constants.status_icon_list.
        player(db, keeper, teamId, "Kee", "No1", db.getDefaultClientShirtsId(), 3);
    }

    @Test
    public void sharePageDrawsEveryThemeOfTheLineupAndPagesThroughIt() {
        MainActivity main = Host.start(MainActivity.class);
        ShareView share = openShare(main);
        ViewFlipper flipper = main.findViewById(R.id.vf_main);
        // Opening the share page shows child 1 of the main flipper, and back returns it to child
        // 0.
        assertEquals(1, flipper.getDisplayedChild());

        List<Bitmap> images = images(share);
        // With no manager and no substitutes, the bottom-panel theme is left out of the list.
        assertEquals(Constants.themeNameListWithoutBottomTheme.length, images.size());
        // Only the first two themes are checked; the second is widened by 420 px on each side, so
        // its width is 1080 + 2 × 420 = 1920, and every pitch pixel is moved right by 420.
        int[] shifts = {0, 420};
        for (int i = 0; i < 2; i++) {
            Bitmap image = images.get(i);
            int shift = shifts[i];
            assertEquals(1080 + 2 * shift, image.getWidth());
            assertEquals(1080, image.getHeight());
            // A pixel 5 px from the left and 5 px from the bottom of the pitch shows the stadium's
            // colour.
            assertEquals(colour(R.drawable.stadium_basic1), image.getPixel(shift + 5, 1075));
            // The watermark logo is drawn because it has not been bought in this test.
            assertEquals(colour(R.drawable.img_logo_1), image.getPixel(shift + 787 + 131, 1035));
            assertTrue(count(image, shift, 0, 1080, 261, Color.parseColor("#32405e")) > 100);
            // The slot's stored location plus the theme's shift gives where the keeper's slot
            // appears in the image.
            int x = keeper.getLocationX() + shift, y = keeper.getLocationY();
            // The GK shirt's path is a drawable name, which getIdentifier turns into a resource id
            // for colour().
            String gkShirt = db.getShirtsByClientShirtsId(db.getDefaultClientShirtsId()).getGkPath();
            assertEquals(colour(main.getResources().getIdentifier(gkShirt, "drawable", main.getPackageName())),
                    image.getPixel(x + 72, y + 72));
            assertEquals(colour(Constants.status_icon_list[3]), image.getPixel(x + 144 - 27, y + 27));
            // The white player text lies in a 184 × 80 box starting 155 px below the slot and 20
            // px to its left; count() clips the box if it runs off the image.
            assertTrue(count(image, x - 20, y + 155, 184, 80, Color.WHITE) > 50);
        }

        ViewPager pager = share.findViewById(R.id.viewPager);
        LinearLayout dots = share.findViewById(R.id.paging);
        // One dot per page; moving to page 1 gives dot 1 the _f drawable and dot 0 the _n one.
        assertEquals(2, dots.getChildCount());
        pager.setCurrentItem(1);
        // Each getDrawable call makes a new Drawable, so the check compares their shared
        // ConstantState instead.
        assertSame(main.getDrawable(R.drawable.img_slidedot_f).getConstantState(), dots.getChildAt(1).getBackground().getConstantState());
        assertSame(main.getDrawable(R.drawable.img_slidedot_n).getConstantState(), dots.getChildAt(0).getBackground().getConstantState());

        share.findViewById(R.id.btn_back).performClick();
        assertEquals(0, flipper.getDisplayedChild());
        // After back and half a second, the pager is back on its first page.
        Host.advance(500);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aTeamAndAPlayerWithoutMemoGetEveryThemeToo() {
        // A null memo stands for a team with no memo.
        int plain = team(db, "City", null, true, 11);
        // The second slot gets a player with a null memo and status 0.
        player(db, db.getSipList(plain).get(1), plain, "Ace", null, db.getDefaultClientShirtsId(), 0);
        MainActivity main = Host.start(MainActivity.class);
        assertEquals("Ace", MainScreenTest.slotName(main, 1));
        assertEquals(Constants.themeNameListWithoutBottomTheme.length, images(openShare(main)).size());
    }

    /** The loading overlay's four balls all lie inside their box. */
    @Test
    public void loadingShowsFourWholeBalls() {
        MainActivity main = Host.start(MainActivity.class);
        View balls = openShare(main).findViewById(R.id.loadingView);
        // The width comes from the layout params, not from a measure pass.
        int width = balls.getLayoutParams().width, height = balls.getLayoutParams().height;
        assertEquals(75, width);
        // The view needs a layout before draw, or it would draw at zero size.
        balls.layout(0, 0, width, height);
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        balls.draw(new Canvas(drawn));
        // Counts runs of non-transparent pixels along the middle row: a row like
        // "..XX..XX..XX..XX.." starts four runs, one per ball.
        int runs = 0;
        boolean inBall = false;
        for (int x = 0; x < width; x++) {
            boolean red = drawn.getPixel(x, height / 2) != 0;
            if (red && !inBall) runs++;
            inBall = red;
        }
        assertEquals(4, runs);
        // Drawn pixels one pixel in from both edges show the outer balls span the full box width.
        assertTrue(drawn.getPixel(1, height / 2) != 0 && drawn.getPixel(width - 2, height / 2) != 0);
    }

    @Test
    public void bottomPanelThemeJoinsOnlyWhenTheTeamHasAManagerOrSubstitutes() {
        // A manager name adds the bottom-panel theme.
        db.updateManagerName(teamId, "Boss");
        MainActivity main = Host.start(MainActivity.class);
        ShareView share = openShare(main);
        List<Bitmap> images = images(share);
        assertEquals(Constants.themeNameList.length, images.size());
        // Image 1 is the panel theme: the pitch stays 1080 px wide and the panel adds rows below
        // it.
        Bitmap panel = images.get(1);
        assertEquals(1080, panel.getWidth());
        assertTrue(panel.getHeight() > 1080);
        // The pixel 5 px from the right edge, 2 px below the pitch, has the panel's colour.
        assertEquals(Color.parseColor("#215939"), panel.getPixel(1075, 1082));
        assertTrue(count(panel, 0, 1080, 1080, panel.getHeight() - 1080, Color.WHITE) > 20);

        share.findViewById(R.id.btn_back).performClick();
        // An empty manager name counts as no manager here; the bench player added next brings the
        // panel back, for three images in all.
        db.updateManagerName(teamId, "");
        Player sub = new Player();
        // The last argument 1 marks a substitute, and createPlayer without a slot id keeps the
        // player off the pitch.
        sub.setPlayer(0, teamId, "Bench", "", db.getDefaultClientShirtsId(), 0, 1);
        db.createPlayer(sub);
        assertEquals(3, images(openShare(main)).size());
    }

    @Test
    public void saveWritesTheImageToPicturesLineup11AndToasts() throws Exception {
        MainActivity main = Host.start(MainActivity.class);
        // Save draws the current page's image, which is the first page after openShare.
        openShare(main).findViewById(R.id.txv_save).performClick();
        assertEquals(1080, savedImage(main).getWidth());
        assertEquals(main.getString(R.string.toast_photo_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareViaAppsOffersTheJpegThroughTheChooser() throws Exception {
        MainActivity main = Host.start(MainActivity.class);
        openShare(main).findViewById(R.id.txv_share).performClick();
        assertEquals(1080, sharedImage(main).getWidth());
    }

    @Test
    public void watermarkShowsOnThePitchUntilItIsBought() {
        MainActivity main = Host.start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frm_logo).getVisibility());

        // MainActivity is started again because the watermark flag is read when the screen is
        // built.
        db.setIsPurchaseWatermark();
        main = Host.start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.frm_logo).getVisibility());
    }

    // ---- shared with VersusTest ----

    /** Runs the first start, which seeds formations, shirts and stadiums. */
    static DatabaseHandler seed() {
        // FileProvider keeps, for the whole JVM, the files folder it saw first; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The splash's first start seeds the defaults; nextStarted takes the activity it started
        // without opening it, so the test stays off team setting.
        Activity splash = Host.start(SplashActivity.class);
        Host.nextStarted(splash);
        return AppController.getDatabase();
    }

    /** Creates a team as TeamSettingActivity does; it becomes the current team. */
    static int team(DatabaseHandler db, String name, String memo, boolean gk, int count) {
        // The Team takes the name, memo, default shirts, default formation, player count and
        // whether there is a goalkeeper; the created team becomes current, and its id is read back
        // here.
        db.createTeam(new Team(0, name, memo, "", db.getDefaultClientShirtsId(), 1, db.getDefaultFormationId(), count, gk));
        return db.getCurrentTeamId();
    }

    /** Puts a new player into a pitch slot, as PlayerSettingActivity does. */
    static void player(DatabaseHandler db, Sip sip, int teamId, String name, String memo, int shirts, int status) {
        Player player = new Player();
        // Id 0 for a new player; the last argument 0 keeps the player out of substitutes.
        player.setPlayer(0, teamId, name, memo, shirts, status, 0);
        // Passing the slot id puts the player in that pitch slot.
        db.createPlayer(sip.getShirtsInPitchId(), player);
    }

    /** Finds the one picture in the gallery, checks its place and name, and reads it. */
    static Bitmap savedImage(Activity activity) throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The query reads the whole images collection, so exactly one row means one saved picture
        // and a second save in the same test would fail this check.
        try (Cursor row = resolver.query(images, null, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Pictures/LINEUP11", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            // The name is LINEUP11, then one or more digits, then ".jpg".
            assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).matches("LINEUP11\\d+\\.jpg"));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            // The row's _ID appended to the collection URI gives the picture's content URI.
            Uri uri = ContentUris.withAppendedId(images, row.getLong(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Checks the chooser the activity started and reads the JPEG it shares. */
    static Bitmap sharedImage(Activity activity) throws Exception {
        Intent chooser = Host.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read grant lets the app that gets the share open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welledor.lineup11.fileprovider", uri.getAuthority());
        // The file is found by the URI's last segment under the external Pictures folder; only its
        // name is checked, and the image is read through the URI.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(file.getName().matches("LINEUP11\\d+\\.jpg"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static int colour(int drawable) {
        // One pixel at the bitmap's centre stands for the drawable's colour.
        Bitmap bitmap = BitmapFactory.decodeResource(AppController.getInstance().getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int count(Bitmap bitmap, int left, int top, int width, int height, int colour) {
        int n = 0;
        // The rectangle is clipped to the bitmap, so a box partly outside counts only its inside
        // pixels, and one wholly outside gives 0.
        for (int x = Math.max(left, 0); x < Math.min(left + width, bitmap.getWidth()); x++)
            for (int y = Math.max(top, 0); y < Math.min(top + height, bitmap.getHeight()); y++)
                if (bitmap.getPixel(x, y) == colour) n++;
        return n;
    }

    private static ShareView openShare(MainActivity main) {
        main.findViewById(R.id.txv_nav_main_share).performClick();
        ShareView share = main.findViewById(R.id.shareView);
        View loading = share.findViewById(R.id.frm_loading);
        // The share page is ready once its loading overlay is gone.
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
        return share;
    }

    /** Pages through the pager, taking the image that save and share would use on each page. */
    private static List<Bitmap> images(ShareView share) {
        ViewPager pager = share.findViewById(R.id.viewPager);
        List<Bitmap> images = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Switching without smooth scroll moves to the page at once, so getSaveBitmap reads
            // that page.
            pager.setCurrentItem(i, false);
            images.add(share.getSaveBitmap());
        }
        // Going back to the first page means the next action starts where a user would.
        pager.setCurrentItem(0, false);
        return images;
    }
}
