/*
 * Drives the Versus screen, which puts a home and an away lineup on one ground, with a 1080 px
 * wide screen so that layout and slot coordinates compare as plain pixels. makeTeams seeds the
 * database and adds the away team City. Each test then makes the home team Rovers with its own
 * memo, goalkeeper and count, because what it checks depends on them. open starts VersusActivity
 * for the two ids. Tests then read the FrameLayout frm_ground, whose first three children are
 * followed by one view for each home player and then one for each away player, and they drag,
 * recreate or share the screen before asserting coordinates, sizes and intents.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Stadium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Versus screen. A 1080 px screen keeps design units as pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class VersusTest {
    /**
     * home is only set inside each test, so open must not run before the test makes the home team.
     */
    DatabaseHandler db;
    int home, away;

    /** The user has "City" (7, with a named player) and then made "Rovers", the current team. */
    @Before
    public void makeTeams() {
        db = ShareTest.seed();
        // The arguments read as name, memo, goalkeeper flag and player count, as the class note
        // about City with seven players bears out.
        away = ShareTest.team(db, "City", "", true, 7);
        // Ace goes into City's slot 1, which is why the test further down reads the name from
        // frame child 15 (14 plus 1).
        ShareTest.player(db, db.getSipList(away).get(1), away, "Ace", "9", db.getDefaultClientShirtsId(), 2);
    }

    @Test
    public void vsButtonOpensBothLineupsOnTheHomeStadiumWithTheAwaySideMirrored() {
        home = ShareTest.team(db, "Rovers", "Sunday", true, 11);
        MainActivity main = Host.start(MainActivity.class);
        main.findViewById(R.id.txv_vs).performClick();
        Activity dialog = Host.follow(main);
        // The team picker dialog is opened with the type extra 10.
        assertEquals(10, dialog.getIntent().getIntExtra("type", 0));
        ListView others = dialog.findViewById(R.id.listView);
        // Only one team is listed even though two exist, so the home team is left out of its own
        // opponents.
        assertEquals(1, others.getAdapter().getCount());
        Host.clickRow(others, 0);
        Host.returnResult(dialog, main);
        VersusActivity vs = Host.follow(main);
        Host.idle();

        assertEquals(home, vs.getIntent().getIntExtra("home_team_id", 0));
        assertEquals(away, vs.getIntent().getIntExtra("away_team_id", 0));
        assertEquals("Rovers v City", text(vs, R.id.txv_team_name));
        assertEquals("Sunday", text(vs, R.id.txv_team_memo));
        ImageView ground = vs.findViewById(R.id.imv_ground);
        // sameAs compares pixels, so the ground must be exactly the decoded stadium_basic1_vs
        // drawable.
        assertTrue(((BitmapDrawable) ground.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(vs.getResources(), R.drawable.stadium_basic1_vs)));

        FrameLayout frame = vs.findViewById(R.id.frm_ground);
        // Three leading children plus 11 home and 7 away player views; both loops below index past
        // those first three.
        assertEquals(3 + 11 + 7, frame.getChildCount());
        List<Sip> homeSips = db.getSipList(home), awaySips = db.getSipList(away);
        for (int i = 0; i < 11; i++) {
            View player = frame.getChildAt(3 + i);
            assertEquals(homeSips.get(i).getLocationX(), (int) player.getX());
            // Home players keep their slot x and sit 840 px lower than their slot y, so a slot at
            // y 100 is drawn at 940.
            assertEquals(homeSips.get(i).getLocationY() + 840, (int) player.getY());
        }
        for (int i = 0; i < 7; i++) {
            View player = frame.getChildAt(14 + i);
            // Away players are mirrored: the view's right edge lands at 1080 minus the slot x, so
            // a slot at x 200 gives a right edge of 880.
            assertEquals(1080 - awaySips.get(i).getLocationX(), (int) player.getX() + player.getWidth());
            // Vertically, 960 minus (slot y minus 100) places a slot at y 300 at 760, so larger
            // slot y moves an away player up.
            assertEquals(960 - (awaySips.get(i).getLocationY() - 100), (int) player.getY());
        }
        assertEquals("Ace", text(frame.getChildAt(15), R.id.txv_player_name));
    }

    @Test
    public void draggedPlayersSnapToTheGridOfTheCentredPlayerAndStayBelowTheTitle() {
        home = ShareTest.team(db, "Rovers", "", true, 11);
        VersusActivity vs = open().get();
        View player = ((FrameLayout) vs.findViewById(R.id.frm_ground)).getChildAt(3 + 5);
        // Every other number in this test assumes a 144 px wide player view.
        assertEquals(144, player.getWidth());

        drag(player, 470, 705);     // 540 - 144 / 2 = 468 is on the 40 px grid; y rounds up
        assertEquals(468, (int) player.getX());
        assertEquals(720, (int) player.getY());
        // 100 snaps to 108, which lies on the 40 px grid through 468 (108 + 9 × 40 = 468). 190
        // lands on 180, the title's edge.
        drag(player, 100, 190);     // within a step of the title: sticks to its edge
        assertEquals(108, (int) player.getX());
        assertEquals(180, (int) player.getY());
        // x 10 becomes 0 at the left edge; y 1000 is 25 steps of 40 and needs no snapping.
        drag(player, 10, 1000);     // within a step of the left edge
        assertEquals(0, (int) player.getX());
        assertEquals(1000, (int) player.getY());
        // A drag ending past the right and bottom edges is refused, and the view keeps its last
        // place of 0, 1000.
        drag(player, 1000, 1900);   // past the right and bottom edges: stays
        assertEquals(0, (int) player.getX());
        assertEquals(1000, (int) player.getY());
    }

    @Test
    public void titleAndMemoEditThroughTheDialogAndAClearedMemoStaysClearedAfterARotation() {
        home = ShareTest.team(db, "Rovers", "Sunday", true, 11);
        ActivityController<VersusActivity> controller = open();
        VersusActivity vs = controller.get();
        vs.findViewById(R.id.lin_fake_team_name).performClick();
        Activity dialog = Host.follow(vs);
        // The title dialog is opened with the type extra 11 and prefilled with the current title
        // and memo.
        assertEquals(11, dialog.getIntent().getIntExtra("type", 0));
        assertEquals("Rovers v City", ((EditText) dialog.findViewById(R.id.edt_team_name)).getText().toString());
        assertEquals("Sunday", ((EditText) dialog.findViewById(R.id.edt_team_memo)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_team_name)).setText("Derby day");
        ((EditText) dialog.findViewById(R.id.edt_team_memo)).setText("");
        dialog.findViewById(R.id.txv_save).performClick();
        Host.returnResult(dialog, vs);

        assertEquals("Derby day", text(vs, R.id.txv_team_name));
        assertEquals("Derby day", text(vs, R.id.txv_fake_team_name));
        assertEquals(View.GONE, vs.findViewById(R.id.txv_team_memo).getVisibility());
        // An emptied memo hides the visible memo line, while the second memo view is left holding
        // an empty string.
        assertEquals("", text(vs, R.id.txv_fake_team_memo));
        vs.findViewById(R.id.lin_fake_team_name).performClick();
        // Opening the dialog again passes the empty memo on, so the memo is not refilled from the
        // team's stored one.
        assertEquals("", Host.nextStarted(vs).getStringExtra("team_memo"));

        // After recreate, the edited title and the emptied memo must both survive.
        vs = controller.recreate().get();
        assertEquals("Derby day", text(vs, R.id.txv_team_name));
        assertEquals("", text(vs, R.id.txv_team_memo));
        assertEquals(View.GONE, vs.findViewById(R.id.txv_team_memo).getVisibility());
    }

    @Test
    public void rotationKeepsEveryPlaceWhenATeamHasNoGoalkeeper() {
        home = ShareTest.team(db, "Rovers", "", false, 11);
        ActivityController<VersusActivity> controller = open();
        FrameLayout frame = controller.get().findViewById(R.id.frm_ground);
        // With the goalkeeper off, only 10 home player views are shown.
        assertEquals(3 + 10 + 7, frame.getChildCount());
        // Dragging the first home player makes sure that a place changed by hand survives the
        // rotation, not just the places from the database.
        drag(frame.getChildAt(3), 468, 600);
        float[] before = places(frame);

        frame = controller.recreate().get().findViewById(R.id.frm_ground);
        assertEquals(before.length, places(frame).length);
        // A delta of 0 demands exact floats; the message names the failing index in the flattened
        // x, y array.
        for (int i = 0; i < before.length; i++) assertEquals("coordinate " + i, before[i], places(frame)[i], 0);
    }

    @Test
    public void aPhotoShirtShadowStaysWithItsPlayer() {
        home = ShareTest.team(db, "Rovers", "", true, 11);
        Shirts photo = new Shirts();
        photo.setShirtsForDatabase(0, 0, "/photos/me.jpg", "/photos/me.jpg");
        db.createShirts(photo);
        List<Shirts> photos = db.getShirtsList(0);
        List<Sip> sips = db.getSipList(home);
        // The newest shirt in the list, taken as the last one, is the photo shirt just stored, and
        // it goes to slot 1.
        ShareTest.player(db, sips.get(1), home, "Pic", "", photos.get(photos.size() - 1).getClientShirtsId(), 0);
        ShareTest.player(db, sips.get(2), home, "Kit", "", db.getDefaultClientShirtsId(), 0);

        FrameLayout frame = open().get().findViewById(R.id.frm_ground);
        View photoShadow = frame.getChildAt(3 + 1).findViewById(R.id.imv_shadow);
        // A photo shirt gets a 120 × 135 shadow, while every later player checked in the loop has
        // 144 × 155.
        assertEquals(120, photoShadow.getLayoutParams().width);
        assertEquals(135, photoShadow.getLayoutParams().height);
        for (int i = 2; i < frame.getChildCount() - 3; i++) {
            View shadow = frame.getChildAt(3 + i).findViewById(R.id.imv_shadow);
            assertEquals(144, shadow.getLayoutParams().width);
            assertEquals(155, shadow.getLayoutParams().height);
        }
    }

    @Test
    public void aMissingGroundAsksAndLeadsToTheStadiumStore() {
        home = ShareTest.team(db, "Rovers", "", true, 11);
        Stadium bought = new Stadium();
        // The test never creates a file at this stadium's picture path, so the ground cannot be
        // loaded.
        bought.setStadiumForDatabase(7, "#32405e", "#ffffff", "#ffffff", "#eeeeee", "#d9433c", "#ffffff", 1,
                "#343d5b", 1, 5, "/store/ground.png", 101, "#215939", "#ffffff");
        db.createStadium(bought);
        // The stadium is switched by its picture path, on the team that makeTeams' note calls
        // current, which is Rovers.
        db.updateTeamStadium(db.getClientStadiumIdByPicPath("/store/ground.png"));

        VersusActivity vs = open().get();
        Activity dialog = Host.follow(vs);
        // Opening Versus then shows the dialog with the type extra 12 at once, and confirming it
        // starts the store with STADIUM and finishes Versus.
        assertEquals(12, dialog.getIntent().getIntExtra("type", 0));
        dialog.findViewById(R.id.txv_dialog_del_ok).performClick();
        Host.returnResult(dialog, vs);
        Intent store = Host.nextStarted(vs);
        assertEquals(StoreActivity2.class.getName(), store.getComponent().getClassName());
        assertEquals("STADIUM", store.getStringExtra("type"));
        assertTrue(vs.isFinishing());
    }

    @Test
    public void sharePanelSavesToTheGalleryAndSharesViaApps() throws Exception {
        home = ShareTest.team(db, "Rovers", "", true, 11);
        VersusActivity vs = open().get();
        View frame = vs.findViewById(R.id.frm_ground);
        vs.findViewById(R.id.txv_share).performClick();
        assertEquals(View.VISIBLE, vs.findViewById(R.id.lin_share).getVisibility());

        vs.findViewById(R.id.txv_save_to_gallery).performClick();
        assertEquals(frame.getWidth(), ShareTest.savedImage(vs).getWidth());
        // The logo's bottom equals the frame's height, and the saved image is as wide as the
        // frame.
        assertEquals(frame.getHeight(), vs.findViewById(R.id.frm_logo).getBottom());
        assertEquals(vs.getString(R.string.toast_photo_saved), ShadowToast.getTextOfLatestToast());
        vs.findViewById(R.id.txv_share_via_apps).performClick();
        assertEquals(frame.getHeight(), ShareTest.sharedImage(vs).getHeight());

        // With the share panel open, the first back press does not finish the screen and the
        // second does.
        vs.onBackPressed();
        assertFalse(vs.isFinishing());
        vs.onBackPressed();
        assertTrue(vs.isFinishing());
    }

    private ActivityController<VersusActivity> open() {
        Intent intent = new Intent().setClassName("com.welledor.lineup11", VersusActivity.class.getName())
                .putExtra("home_team_id", home).putExtra("away_team_id", away);
        // setup takes the activity through create, start and resume; Host.idle then runs the work
        // that was posted.
        ActivityController<VersusActivity> controller = Robolectric.buildActivity(VersusActivity.class, intent).setup();
        Host.idle();
        return controller;
    }

    /** A finger takes the view 10 px in from its corner and moves so that the corner would be at x, y. */
    private static void drag(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // The 10 px grab offset is added to the down, move and up points alike, so the view's
        // corner aims at x, y before any snapping.
        float grabX = view.getX() + 10, grabY = view.getY() + 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grabX, grabY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 10, y + 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 10, y + 10, 0));
    }

    private static float[] places(FrameLayout frame) {
        // Two floats for each player view after the three leading children, stored as x then y.
        float[] places = new float[2 * (frame.getChildCount() - 3)];
        for (int i = 3; i < frame.getChildCount(); i++) {
            places[2 * (i - 3)] = frame.getChildAt(i).getX();
            places[2 * (i - 3) + 1] = frame.getChildAt(i).getY();
        }
        return places;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
