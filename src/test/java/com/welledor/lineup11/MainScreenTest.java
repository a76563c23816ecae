/*
 * Runs MainActivity as a user would under Robolectric: each test first seeds a fresh database
 * through the splash screen, creates teams and players with DatabaseHandler, then opens the main
 * screen and taps, drags and follows the activities it starts through Host. The helpers read pitch
 * slots (children of frm_players), drawer rows and bench tiles, and move the main looper's clock,
 * because single taps, drawer slides, board flips and the what's-new request are all timed.
 * Results of child activities are handed back with Host.returnResult, and network calls are
 * answered by a local HttpServer set as the HTTP proxy. The last test swaps in a shadow for AdView
 * to count banner requests.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.utils.BottomCropTransform;
import com.welledor.lineup11.utils.Resize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The main screen's jobs, each tried through MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    // ---- helpers ----

    /** A fresh install: the splash screen writes the defaults. */
    static DatabaseHandler seed() {
        // Waiting for the splash screen to start its next screen ensures the defaults are written
        // before the database is returned.
        Host.nextStarted(Host.start(SplashActivity.class));
        return AppController.getDatabase();
    }

    /** Creates a team as team setup does (default shirt and formation) and makes it current. */
    static int team(DatabaseHandler db, String name, int clientStadiumId) {
        // Id 0 lets createTeam assign one; createTeam also makes the new team current, so the id
        // read next is this team's.
        db.createTeam(new Team(0, name, "", "", db.getDefaultClientShirtsId(), clientStadiumId, db.getDefaultFormationId(), 11, true));
        return db.getCurrentTeamId();
    }

    /**
     * Builds a player for the current team wearing the team's shirt; isSub 1 sends it to the
     * bench, 0 to the squad, and createPlayer with a slot id puts it on the pitch instead.
     */
    static Player player(DatabaseHandler db, String name, int isSub) {
        Player p = new Player();
        p.setPlayer(0, db.getCurrentTeamId(), name, "", db.getTeam(db.getCurrentTeamId()).getClientShirtsId(), 0, isSub);
        return p;
    }

    /**
     * The first player with the name wins, so tests give every player a distinct name.
     */
    static int idOf(DatabaseHandler db, String name) {
        for (Player p : db.getPlayerList(db.getCurrentTeamId())) if (p.getPlayerName().equals(name)) return p.getPlayerId();
        throw new AssertionError("no player " + name);
    }

    /**
     * Maps a slot index to its shirts-in-pitch id; the index must be below the size of the team's
     * slot list or get throws.
     */
    static int sip(DatabaseHandler db, int slot) {
        return db.getSipList(db.getCurrentTeamId()).get(slot).getShirtsInPitchId();
    }

    /** The main screen, with the first-start help already seen. */
    static MainActivity main(DatabaseHandler db) {
        // Marking the help as seen keeps MainActivity from starting the how-to-use dialog at first
        // start, which would otherwise be the first started activity the tests read.
        db.setIsHowToUse();
        return Host.start(MainActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Tests pair slot(m, i) with sip(db, i), relying on the slot views being added in the order of
     * the slot list.
     */
    static View slot(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.frm_players)).getChildAt(i);
    }

    static String slotName(Activity a, int i) {
        return ((TextView) slot(a, i).findViewById(R.id.txv_player_name)).getText().toString();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time 0 and event time now; coordinates are in the view's own space because the
        // event is dispatched to that view.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
    }

    /** A single tap: the view waits 200 ms to rule out a second one. */
    static void singleTap(View v) {
        // 300 ms of looper time passes the 200 ms wait, so the single-tap action has run before
        // the test goes on.
        tap(v);
        Host.advance(300);
    }

    /** Lets a drawer finish sliding, as the frames of a phone's screen would. */
    static boolean drawerOpen(Activity a, int gravity) {
        DrawerLayout drawers = a.findViewById(R.id.drawer_layout);
        // A second of looper time runs the drawer's slide; computeScroll then applies the settled
        // position before isDrawerOpen is read.
        Host.advance(1000);
        drawers.computeScroll();
        Host.idle();
        return drawers.isDrawerOpen(gravity);
    }

    /** The window as a phone shows it: visible, which lets the board flipper run. */
    static void shown(Activity a) {
        // ViewFlipper only flips while its window is visible, and the window is not marked visible
        // until this call.
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        Host.idle();
    }

    /** Taps row i of a drawer list (its rows handle the tap on lin_parent). */
    static void pickRow(ListView list, int i) {
        list.getAdapter().getView(i, null, list).findViewById(R.id.lin_parent).performClick();
        Host.idle();
    }

    static String rowName(ListView list, int i) {
        return ((Player) list.getAdapter().getItem(i)).getPlayerName();
    }

    static int color(View v) {
        // The background must be a plain ColorDrawable, otherwise the cast throws.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** The icon of group i in the nav panel that is open. */
    static View groupIcon(MainActivity a, int i) {
        // Child 1 of navView is the panel shown by the flipper; the first row of its listView
        // holds the group icons side by side, indexed by i.
        ViewGroup panel = (ViewGroup) ((ViewGroup) a.findViewById(R.id.navView)).getChildAt(1);
        ViewGroup row = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.listView)).getChildAt(0);
        return row.getChildAt(i).findViewById(R.id.imv_shirts);
    }

    /** Scrolls a grid to an item and taps it. */
    static void clickItem(RecyclerView grid, int position) {
        // Scrolling first makes sure the item has a bound view holder;
        // findViewHolderForAdapterPosition returns null for items with no view.
        grid.scrollToPosition(position);
        Host.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle();
    }

    /**
     * Returns the field's previous text, so a test can check what the screen filled in before
     * overwriting it.
     */
    static String editText(Activity a, int id, String value) {
        EditText e = a.findViewById(id);
        String before = e.getText().toString();
        e.setText(value);
        return before;
    }

    // ---- jobs ----

    @Test
    public void switchTeamFromDrawer() {
        DatabaseHandler db = seed();
        int dark = db.getStadiumList(-1).get(6).getClientStadiumId();   // nav #1A3442 over #1F4053
        int alpha = team(db, "Alpha", dark);
        // Bravo is created last and so is current; the team drawer lists only the other team,
        // Alpha.
        team(db, "Bravo", 1);
        MainActivity m = main(db);
        assertEquals("Bravo", text(m, R.id.txv_team_name));

        m.findViewById(R.id.btn_nav_main_team).performClick();
        Host.idle();
        assertTrue(drawerOpen(m, GravityCompat.START));
        ListView teams = m.findViewById(R.id.listView_team);
        assertEquals(1, teams.getAdapter().getCount());
        Host.clickRow(teams, 0);

        // Picking the row makes Alpha current, closes the drawer and applies Alpha's dark stadium
        // colours to the nav header and to the about text.
        assertEquals(alpha, db.getCurrentTeamId());
        assertFalse(drawerOpen(m, GravityCompat.START));
        assertEquals("Alpha", text(m, R.id.txv_team_name));
        assertEquals("Alpha", text(m, R.id.txv_current_team_name));
        assertEquals(Color.parseColor("#1A3442"), color(((ViewGroup) m.findViewById(R.id.navView)).getChildAt(0)));
        assertEquals(Color.WHITE, ((TextView) m.findViewById(R.id.txv_about)).getCurrentTextColor());
        // After the switch the drawer lists the team that was current before, Bravo.
        assertEquals("Bravo", ((Team) teams.getAdapter().getItem(0)).getTeamName());
    }

    /** Player names take the colour of the team's stadium, here the dark names of a sports ground. */
    @Test
    public void playerNamesTakeTheStadiumsColour() {
        DatabaseHandler db = seed();
        team(db, "Rovers", db.getStadiumList(-2).get(2).getClientStadiumId());
        db.createPlayer(sip(db, 1), player(db, "Ann", 0));
        MainActivity m = main(db);
        TextView name = slot(m, 1).findViewById(R.id.txv_player_name);
        assertEquals("Ann", name.getText().toString());
        // The player name takes the stadium's colour rather than a fixed text colour.
        assertEquals(Color.parseColor("#343D5B"), name.getCurrentTextColor());
    }

    @Test
    public void addTeamAndEditFromEachEntry() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        MainActivity m = main(db);

        // The add entry starts team setup; Done creates a second team, which becomes current and
        // is shown in both name fields.
        m.findViewById(R.id.txv_add_team).performClick();
        Activity setting = Host.follow(m);
        editText(setting, R.id.edt_title, "United");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, m);
        assertEquals(2, db.getTeamCount());
        assertEquals("United", text(m, R.id.txv_team_name));
        assertEquals("United", text(m, R.id.txv_current_team_name));

        // Each of the three entries opens team setup for the current team, passing its id as
        // team_id; the loop renames it United 0, United 1 and United 2 in turn.
        int[] entries = {R.id.btn_nav_main_setting, R.id.lin_team_name, R.id.lin_current_team};
        for (int i = 0; i < entries.length; i++) {
            m.findViewById(entries[i]).performClick();
            setting = Host.follow(m);
            assertEquals(db.getCurrentTeamId(), setting.getIntent().getIntExtra("team_id", 0));
            editText(setting, R.id.edt_title, "United " + i);
            setting.findViewById(R.id.txv_done).performClick();
            Host.returnResult(setting, m);
            assertEquals("United " + i, text(m, R.id.txv_team_name));
        }
    }

    @Test
    public void pickPlayerForSlot() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        db.createPlayer(sip(db, 1), player(db, "Pitch", 0));
        db.createPlayer(player(db, "Squad", 0));
        db.createPlayer(player(db, "Bench", 1));
        MainActivity m = main(db);
        assertEquals("Pitch", slotName(m, 1));

        // After a single tap the end drawer shows the slot's player and the other candidates:
        // bench before squad, with the slot's own player left out.
        singleTap(slot(m, 1));
        assertTrue(drawerOpen(m, GravityCompat.END));
        assertEquals("Pitch", text(m, R.id.txv_current_player));
        ListView list = m.findViewById(R.id.listView_player);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bench", rowName(list, 0));
        assertEquals("Squad", rowName(list, 1));

        // Picking the bench player swaps them: Pitch goes to the bench (isSub 1) and Bench leaves
        // it, so the bench still counts one.
        pickRow(list, 0);
        assertFalse(drawerOpen(m, GravityCompat.END));
        assertEquals("Bench", slotName(m, 1));
        assertEquals(1, db.getPlayer(idOf(db, "Pitch")).getIsSub());
        assertEquals(0, db.getPlayer(idOf(db, "Bench")).getIsSub());
        assertEquals("SUB 1", text(m, R.id.txv_sub));
    }

    @Test
    public void addAndEditPlayerInSlot() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        MainActivity m = main(db);

        // A double tap on an empty slot adds a player there.
        tap(slot(m, 2));
        tap(slot(m, 2));
        Activity setting = Host.follow(m);
        assertEquals(PlayerSettingActivity.class, setting.getClass());
        assertTrue(setting.getIntent().getBooleanExtra("is_add", false));
        editText(setting, R.id.edt_title, "Nine");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, m);
        // Moving the clock past the single-tap wait shows that the double tap did not also open
        // the drawer.
        Host.advance(300);
        assertEquals("Nine", slotName(m, 2));
        assertFalse(drawerOpen(m, GravityCompat.END));

        // The drawer's add row fills the tapped slot.
        singleTap(slot(m, 3));
        m.findViewById(R.id.txv_add_player).performClick();
        setting = Host.follow(m);
        // The add row passes the tapped slot's id as sip_id, so the new player fills that slot.
        assertEquals(sip(db, 3), setting.getIntent().getIntExtra("sip_id", 0));
        editText(setting, R.id.edt_title, "Ten");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, m);
        assertEquals("Ten", slotName(m, 3));

        // The drawer's current-player row edits that player.
        singleTap(slot(m, 3));
        m.findViewById(R.id.lin_current_player).performClick();
        setting = Host.follow(m);
        // The setup screen was filled with the current player's name, proving it edits rather than
        // adds.
        assertEquals("Ten", editText(setting, R.id.edt_title, "Ten B"));
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, m);
        assertEquals("Ten B", slotName(m, 3));
        // Two players in all: Nine and the renamed Ten; editing made no new player.
        assertEquals(2, db.getPlayerList(db.getCurrentTeamId()).size());
    }

    @Test
    public void dragSnapsToGridAndIsKept() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        MainActivity m = main(db);
        Resize re = new Resize();
        // The snap grid step in screen pixels is re.size(40).
        int step = re.size(40);

        View v = slot(m, 5);
        float x0 = v.getX(), y0 = v.getY();
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        // A move of 37 by 23 pixels is not a multiple of the step, so only snapping can leave the
        // view on the grid.
        touch(v, MotionEvent.ACTION_MOVE, 100 + 37, 100 + 23);
        touch(v, MotionEvent.ACTION_UP, 100 + 37, 100 + 23);
        Host.advance(300);

        int x = (int) v.getX(), y = (int) v.getY();
        assertTrue(x != (int) x0 || y != (int) y0);
        // x sits on the grid measured from the pitch's centre line, re.size(540) minus half the
        // view's width; floorMod keeps the check right when x is left of that origin.
        assertEquals(0, Math.floorMod(x - (re.size(540) - v.getWidth() / 2), step));
        // y sits on the grid measured from the top, 0.
        assertEquals(0, y % step);
        // The view stays inside a pitch re.size(1080) pixels on each side.
        assertTrue(x >= 0 && x <= re.size(1080) - v.getWidth() && y >= 0 && y <= re.size(1080) - v.getHeight());
        Sip stored = db.getSip(sip(db, 5));
        assertEquals(x, stored.getLocationX());
        assertEquals(y, stored.getLocationY());
        assertFalse(drawerOpen(m, GravityCompat.END));

        // A new MainActivity reads the stored location, so the dragged position is kept.
        MainActivity again = Host.start(MainActivity.class);
        assertEquals(x, (int) slot(again, 5).getX());
        assertEquals(y, (int) slot(again, 5).getY());
    }

    @Test
    public void benchPage() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        db.createPlayer(sip(db, 1), player(db, "Pitch", 0));
        db.createPlayer(player(db, "Squad", 0));
        db.createPlayer(player(db, "Bench", 1));
        MainActivity m = main(db);
        ViewPager pager = m.findViewById(R.id.viewPager_main);
        GridView grid = m.findViewById(R.id.gridView);
        // SUB 1: one player, Bench, is on the bench.
        assertEquals("SUB 1", text(m, R.id.txv_sub));

        m.findViewById(R.id.txv_sub).performClick();
        Host.idle();
        assertEquals(1, pager.getCurrentItem());
        // The grid holds the add tile and the one bench player.
        assertEquals(2, grid.getAdapter().getCount());

        // The add tile: a player from the squad joins the bench, at its front.
        Host.clickRow(grid, 0);
        assertTrue(drawerOpen(m, GravityCompat.END));
        ListView list = m.findViewById(R.id.listView_player_sub);
        assertEquals("Pitch", rowName(list, 0));
        assertEquals("Squad", rowName(list, 1));
        // Squad joins the bench at its front, right after the add tile.
        pickRow(list, 1);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Squad", benchName(grid, 1));
        assertEquals("Bench", benchName(grid, 2));

        // A bench player swapped with a pitch player.
        Host.clickRow(grid, 2);
        assertEquals("Bench", text(m, R.id.txv_current_player_sub));
        pickRow(list, 0);
        assertEquals("Bench", slotName(m, 1));
        assertEquals("Pitch", benchName(grid, 1));
        assertEquals("Squad", benchName(grid, 2));

        // The remove icon takes a player off the bench.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imv_remove).performClick();
        Host.idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(0, db.getPlayer(idOf(db, "Pitch")).getIsSub());

        m.findViewById(R.id.txv_back_to_stadium).performClick();
        Host.idle();
        assertEquals(0, pager.getCurrentItem());
        // One bench player, Squad, is left.
        assertEquals("SUB 1", text(m, R.id.txv_sub));

        // A full bench of 14 has no add tile; a swipe shows it.
        for (int i = 0; i < 13; i++) db.createPlayer(player(db, "More" + i, 1));
        // The pager is moved directly, as a swipe would, instead of through the SUB button.
        pager.setCurrentItem(1);
        Host.idle();
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals("More12", benchName(grid, 0));
    }

    static String benchName(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txv_name)).getText().toString();
    }

    @Test
    public void managerName() {
        DatabaseHandler db = seed();
        int team = team(db, "Rovers", 1);
        MainActivity m = main(db);
        // The bench page is opened first, and lin_manager is tapped there.
        m.findViewById(R.id.txv_sub).performClick();
        Host.idle();

        m.findViewById(R.id.lin_manager).performClick();
        Activity dialog = Host.follow(m);
        // Type 13 is the manager dialog checked in DialogTest; its memo field holds the name.
        assertEquals(13, dialog.getIntent().getIntExtra("type", 0));
        editText(dialog, R.id.edt_team_memo, "Coach");
        dialog.findViewById(R.id.txv_save).performClick();
        Host.returnResult(dialog, m);
        assertEquals("Coach", text(m, R.id.txv_manager));
        assertEquals("Coach", db.getTeam(team).getManagerName());

        // A new MainActivity reads the stored manager name.
        MainActivity again = Host.start(MainActivity.class);
        assertEquals("Coach", text(again, R.id.txv_manager));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shirtsPanel() throws Exception {
        DatabaseHandler db = seed();
        int team = team(db, "Rovers", 1);
        db.createPlayer(sip(db, 1), player(db, "Pitch", 0));
        db.createPlayer(player(db, "Bench", 1));
        MainActivity m = main(db);

        m.findViewById(R.id.btn_nav_main_shirts).performClick();
        Host.idle();
        // The shirts button shows child 1 of the nav flipper and hides the about block.
        assertEquals(1, ((ViewFlipper) m.findViewById(R.id.navView)).getDisplayedChild());
        RecyclerView grid = m.findViewById(R.id.shirtsRecyclerView);
        assertEquals(View.VISIBLE, ((View) grid.getParent()).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.lin_about).getVisibility());
        assertTrue(groupIcon(m, 0).isSelected());
        // Group 0 is selected at first and its shirts fill the grid: 112 items.
        assertEquals(112, grid.getAdapter().getItemCount());

        // The bibs group: its icon is highlighted and its shirts fill the grid.
        tap(groupIcon(m, 1));
        Host.idle();
        assertTrue(groupIcon(m, 1).isSelected());
        assertFalse(groupIcon(m, 0).isSelected());
        assertEquals(13, grid.getAdapter().getItemCount());
        clickItem(grid, 2);
        // Item 2 of the bibs grid is the shirt at index 2 of getShirtsList(-2).
        int bibs3 = db.getShirtsList(-2).get(2).getClientShirtsId();
        assertEquals(bibs3, db.getTeam(team).getClientShirtsId());
        // Choosing a shirt sets it for the team and for every player.
        for (Player p : db.getPlayerList(team)) assertEquals(bibs3, p.getClientShirtsId());

        // The photo group: its first tile picks a picture, which becomes a shirt of the group.
        tap(groupIcon(m, 2));
        Host.idle();
        // The photo group starts with only its pick tile.
        assertEquals(1, grid.getAdapter().getItemCount());
        clickItem(grid, 0);
        // The pick is started for a result, so it is read from the for-result queue; the same
        // intent is passed back so the result matches the request.
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 40 red PNG is registered under a content URI, so the app can open the picked
        // image through the content resolver.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(m.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Host.idle();

        // getShirtsList(0) now has two entries, the second pointing at the copy saved in the app's
        // external files dir.
        List<Shirts> photos = db.getShirtsList(0);
        assertEquals(2, photos.size());
        File copy = new File(photos.get(1).getFieldPath());
        assertTrue(copy.exists());
        assertTrue(copy.getPath().startsWith(m.getExternalFilesDir(null).getPath()));
        assertEquals(2, grid.getAdapter().getItemCount());

        // A copy that cannot be saved is reported, and no shirt is made of it.
        File folder = copy.getParentFile();
        // The copy's folder is replaced by a plain file of the same name, so the next copy cannot
        // be written there.
        assertTrue(copy.delete() && folder.delete() && folder.createNewFile());
        clickItem(grid, 0);
        pick = shadowOf(m).getNextStartedActivityForResult().intent;
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Host.idle();
        assertEquals(m.getString(R.string.toast_camera_error), ShadowToast.getTextOfLatestToast());
        // Still two entries: the failed copy made no shirt.
        assertEquals(2, db.getShirtsList(0).size());
    }

    /** A pitch shirt larger than its place keeps its bottom part, cut to the place's size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pitchShirtsAreCutToTheirBottomPart() {
        // A 200 by 400 shirt, top half red, bottom half blue. Cropping to 100 by 100 scales it to
        // 100 by 200 and keeps the bottom 100 rows, all blue; a centred crop would keep rows 50 to
        // 150, with red at the top.
        Bitmap shirt = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        shirt.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(shirt).drawRect(0, 200, 200, 400, blue);
        Context context = RuntimeEnvironment.getApplication();
        Bitmap cut = new BottomCropTransform().transform(context, BitmapResource.obtain(shirt, Glide.get(context).getBitmapPool()), 100, 100).get();
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
        assertEquals(Color.BLUE, cut.getPixel(50, 5));
        assertEquals(Color.BLUE, cut.getPixel(50, 95));
    }

    @Test
    public void stadiumPanel() {
        DatabaseHandler db = seed();
        int team = team(db, "Rovers", 1);
        MainActivity m = main(db);
        // The team's stadium, client stadium id 1, shows the boards.
        ViewFlipper boards = m.findViewById(R.id.vf_aboard);
        assertEquals(View.VISIBLE, boards.getVisibility());

        m.findViewById(R.id.btn_nav_main_stadium).performClick();
        Host.idle();
        RecyclerView grid = m.findViewById(R.id.stadiumRecyclerView);
        assertEquals(View.VISIBLE, ((View) grid.getParent()).getVisibility());
        // Ten stadiums in group 0; tapping group 1 shows eight.
        assertEquals(10, grid.getAdapter().getItemCount());
        tap(groupIcon(m, 1));
        Host.idle();
        assertTrue(groupIcon(m, 1).isSelected());
        assertEquals(8, grid.getAdapter().getItemCount());

        // Sports stadium 4: red bar over dark blue, no boards, logo 3, the sports bench.
        ImageView ground = m.findViewById(R.id.imv_ground);
        // Waits for the first ground image; advanced moves the clock 50 ms per poll and returns
        // false, so only the drawable, or waitFor's 10 s limit, ends the wait.
        Host.waitFor(() -> ground.getDrawable() != null || advanced());
        // Kept to recognise the new image once the stadium changes.
        Object before = ground.getDrawable();
        clickItem(grid, 3);
        // Item 3 of group 1 is the stadium at index 3 of getStadiumList(-2).
        int chosen = db.getStadiumList(-2).get(3).getClientStadiumId();
        assertEquals(chosen, db.getTeam(team).getStadiumId());
        assertEquals(Color.parseColor("#D9433C"), color(((ViewGroup) m.findViewById(R.id.navView)).getChildAt(0)));
        assertEquals(Color.WHITE, ((TextView) m.findViewById(R.id.txv_about)).getCurrentTextColor());
        assertEquals(View.GONE, boards.getVisibility());
        assertEquals(R.drawable.img_logo_3, shadowOf(((ImageView) m.findViewById(R.id.imv_board_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.drawable_sub_sports, shadowOf(((ImageView) m.findViewById(R.id.imv_bench)).getDrawable()).getCreatedFromResId());
        // The ground image changes on the clock, so waitFor keeps advancing it until a new
        // drawable replaces the old one.
        Host.waitFor(() -> ground.getDrawable() != before || advanced());
    }

    /** Moves the clock a little while waiting for the ground's fade, always false. */
    static boolean advanced() {
        Host.advance(50);
        return false;
    }

    @Test
    public void boardsFlipAndOpenTheMarket() {
        DatabaseHandler db = seed();
        team(db, "Rovers", db.getStadiumList(-2).get(0).getClientStadiumId());
        MainActivity m = main(db);
        // Marks the window visible so the board flipper runs.
        shown(m);
        ViewFlipper boards = m.findViewById(R.id.vf_aboard);
        // The team's stadium hides the boards; item 0 of the panel's first group below shows them.
        assertEquals(View.GONE, boards.getVisibility());

        // A stadium with boards, picked from the panel: they flip every 2 s.
        m.findViewById(R.id.btn_nav_main_stadium).performClick();
        clickItem(m.findViewById(R.id.stadiumRecyclerView), 0);
        assertEquals(View.VISIBLE, boards.getVisibility());
        int first = boards.getDisplayedChild();
        Host.advance(2000);
        // Two seconds of looper time bring the next board.
        assertNotEquals(first, boards.getDisplayedChild());

        // No market app: the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handles("https", new ComponentName("browser", "browser.Main"));
        // With only https handled, the left board opens its web page.
        m.findViewById(R.id.imv_aboard_left_1).performClick();
        assertEquals("https", shadowOf(m).getNextStartedActivity().getData().getScheme());
        handles("market", new ComponentName("market", "market.Main"));
        // Once a market handler exists, the right board opens the store's details URI for the app
        // id.
        m.findViewById(R.id.imv_aboard_right_2).performClick();
        assertEquals("market://details?id=com.example.studio_app", shadowOf(m).getNextStartedActivity().getDataString());
    }

    static void handles(String scheme, ComponentName app) {
        // Registers the app as an ACTION_VIEW handler for the scheme in the shadow package
        // manager, so intent resolution finds it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void whatsNewBanner() throws Exception {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        List<String> seen = new ArrayList<>();
        // Ids returned in request order: 77, 77 again, then 78; a fourth request would index past
        // the array.
        int[] answers = {77, 77, 78};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int id;
            // HttpServer runs handlers on its own threads while the test reads seen, so both sides
            // lock it.
            synchronized (seen) {
                id = answers[seen.size()];
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            // Each answer is a JSON result carrying league_detail_id, the id compared below with
            // the stored last shirts group id.
            byte[] body = ("{\"result\":{\"league_detail_id\":" + id + "}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            MainActivity m = main(db);
            View banner = m.findViewById(R.id.rel_new_item);
            assertEquals(View.GONE, banner.getVisibility());
            // The request goes out after a delay; 5 s of looper time lets it start, and waitFor
            // then lets the answer arrive.
            Host.advance(5000);
            Host.waitFor(() -> banner.getVisibility() == View.VISIBLE);
            assertEquals("POST http://app-server.example/api/common/whats_new", seen.get(0));
            // The answered id, 77, is stored as the last shirts group id.
            assertEquals(77, db.getLastShirtsGroupId());
            banner.performClick();
            Intent store = shadowOf(m).getNextStartedActivity();
            assertEquals(StoreActivity2.class.getName(), store.getComponent().getClassName());
            assertEquals("SHIRTS", store.getStringExtra("type"));
            // A tap opens the shirts store and hides the banner.
            assertEquals(View.GONE, banner.getVisibility());

            // The same answer again: the banner stays away.
            MainActivity second = Host.start(MainActivity.class);
            Host.advance(5000);
            // The second answer is 77 again, equal to the stored id; 100 ms more lets the answer's
            // handling run before the banner is checked.
            Host.waitFor(() -> seen.size() == 2);
            Host.advance(100);
            assertEquals(View.GONE, second.findViewById(R.id.rel_new_item).getVisibility());

            // A newer one shows it again; its close icon only hides it.
            MainActivity third = Host.start(MainActivity.class);
            View banner3 = third.findViewById(R.id.rel_new_item);
            Host.advance(5000);
            Host.waitFor(() -> banner3.getVisibility() == View.VISIBLE);
            // Answer 78 is newer, so the banner shows; the close icon hides it without opening the
            // store, yet 78 is stored.
            third.findViewById(R.id.imv_close).performClick();
            assertEquals(View.GONE, banner3.getVisibility());
            assertNull(shadowOf(third).getNextStartedActivity());
            assertEquals(78, db.getLastShirtsGroupId());
        } finally {
            // Cleared even when an assertion fails, so other tests do not route through a stopped
            // server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void howToUseOnFirstStartAndOnDemand() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        // The help is not marked as seen here, so the first start opens the how-to-use dialog,
        // type 5.
        MainActivity m = Host.start(MainActivity.class);
        Activity help = Host.follow(m);
        assertEquals(DialogActivity.class, help.getClass());
        assertEquals(5, help.getIntent().getIntExtra("type", 0));
        help.findViewById(R.id.txv_got_it).performClick();
        assertTrue(help.isFinishing());

        // Showing the dialog recorded the help as seen, so the second start opens nothing until
        // the help entry is tapped.
        MainActivity again = Host.start(MainActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        again.findViewById(R.id.txv_how_to_use).performClick();
        Intent onDemand = shadowOf(again).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), onDemand.getComponent().getClassName());
        assertEquals(5, onDemand.getIntExtra("type", 0));
    }

    @Test
    public void backClosesInOrder() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        MainActivity m = main(db);
        ViewFlipper screens = m.findViewById(R.id.vf_main);
        ViewPager pager = m.findViewById(R.id.viewPager_main);

        // Opens the shirts panel, the bench page, the share screen (vf_main child 1) and the team
        // drawer. Back then undoes one per press: drawer, share screen, bench page, shirts panel,
        // and only the fifth press finishes the activity.
        m.findViewById(R.id.btn_nav_main_shirts).performClick();
        m.findViewById(R.id.txv_sub).performClick();
        m.findViewById(R.id.txv_nav_main_share).performClick();
        m.findViewById(R.id.btn_nav_main_team).performClick();
        Host.idle();
        assertEquals(1, screens.getDisplayedChild());
        assertTrue(drawerOpen(m, GravityCompat.START));

        m.onBackPressed();
        Host.idle();
        assertFalse(drawerOpen(m, GravityCompat.START));
        assertEquals(1, screens.getDisplayedChild());
        m.onBackPressed();
        assertEquals(0, screens.getDisplayedChild());
        assertEquals(1, pager.getCurrentItem());
        m.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, m.findViewById(R.id.lin_about).getVisibility());
        m.onBackPressed();
        assertEquals(View.VISIBLE, m.findViewById(R.id.lin_about).getVisibility());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    /** The database rules under the pitch, the drawers, the bench and the shirts panel. */
    @Test
    public void databaseRulesTheJobsRestOn() {
        DatabaseHandler db = seed();
        int team = team(db, "Rovers", 1);
        int s1 = sip(db, 1), s2 = sip(db, 2);
        db.createPlayer(s1, player(db, "Ann", 0));
        db.createPlayer(s2, player(db, "Bea", 0));
        db.createPlayer(player(db, "Cid", 1));
        db.createPlayer(player(db, "Dan", 1));
        db.createPlayer(player(db, "Eve", 0));
        // Ann and Bea hold slots 1 and 2, Cid and Dan are on the bench (Dan newest), Eve is in the
        // squad.
        int ann = idOf(db, "Ann"), bea = idOf(db, "Bea"), cid = idOf(db, "Cid"), dan = idOf(db, "Dan"), eve = idOf(db, "Eve");

        // The slot drawer: players off the pitch, bench first, without the slot's own player.
        assertEquals(List.of("Cid", "Dan", "Eve"), names(db.getPlayerListWithoutCurrentPlayer(team, ann)));
        // The bench drawer: pitch players first, then the squad, no bench.
        assertEquals(List.of("Ann", "Bea", "Eve"), names(db.getPlayerListWithoutIsSub(team)));
        // The bench: newest first.
        assertEquals(List.of("Dan", "Cid"), names(db.getPlayerListInBench(team)));

        // A bench player picked for a slot: the occupant goes to the bench, at its front.
        db.updateSipSetPlayer(s1, cid, 1);
        assertEquals(cid, db.getSip(s1).getPlayerId());
        assertEquals(List.of("Ann", "Dan"), names(db.getPlayerListInBench(team)));
        // A squad player picked: the occupant joins the squad.
        db.updateSipSetPlayer(s2, eve, 0);
        assertEquals(0, db.getPlayer(bea).getIsSub());
        // The bench is now Ann and Dan; Bea went to the squad.
        assertEquals(2, db.getSubPlayerCount(team));

        // A pitch player swapped with a bench player; the add tile (0) only empties the slot.
        db.updateSubPlayer(dan, cid, true);
        assertEquals(dan, db.getSip(s1).getPlayerId());
        assertEquals(List.of("Cid", "Ann"), names(db.getPlayerListInBench(team)));
        db.updateSubPlayer(0, eve, true);
        assertEquals(0, db.getSip(s2).getPlayerId());
        assertEquals(List.of("Eve", "Cid", "Ann"), names(db.getPlayerListInBench(team)));
        // Removal keeps the others in order; a squad player added goes in front.
        db.setSubstitution(cid, 0);
        db.updateSubPlayer(0, bea, false);
        assertEquals(List.of("Bea", "Eve", "Ann"), names(db.getPlayerListInBench(team)));

        // Shirts: the team and every player; an unknown shirt falls back to the default one.
        int bibs = db.getShirtsList(-2).get(4).getClientShirtsId();
        db.updateTeamSetShirtsId(bibs);
        assertEquals(bibs, db.getTeam(team).getClientShirtsId());
        for (Player p : db.getPlayerList(team)) assertEquals(bibs, p.getClientShirtsId());
        Shirts unknown = db.getShirtsByClientShirtsId(9999);
        assertEquals(db.getDefaultClientShirtsId(), unknown.getClientShirtsId());
        // The fallback is the default shirt, whose field path is color1_0.
        assertEquals("color1_0", unknown.getFieldPath());

        // Moving a slot changes that slot alone.
        Sip moved = db.getSip(s1);
        moved.setLocationX(123);
        moved.setLocationY(456);
        db.updateSipSetLocation(moved);
        assertEquals(123, db.getSip(s1).getLocationX());
        assertEquals(456, db.getSip(s1).getLocationY());
        // Slot s2 still holds the formation's x at index 2.
        assertEquals(db.getFormation(db.getTeam(team).getFormationId()).getXList()[2], db.getSip(s2).getLocationX());
    }

    static List<String> names(List<Player> players) {
        List<String> names = new ArrayList<>();
        for (Player p : players) names.add(p.getPlayerName());
        return names;
    }

    /** Counts banner requests; the ad stand-in itself never fills one. */
    @Implements(value = AdView.class, isInAndroidSdk = false)
    public static class CountingAdView extends org.robolectric.shadows.ShadowViewGroup {
        /**
         * Static so the test can reset and read it; all CountingAdView instances share it.
         */
        static int requests;

        @Implementation
        protected void loadAd(AdRequest request) {
            // Counts the request instead of loading anything, so the banner never gets a child
            // view.
            requests++;
        }
    }

    @Test
    @Config(shadows = CountingAdView.class, instrumentedPackages = "com.google.android.gms.ads")
    public void bannerAskedForOnlyWhileAdsAreNotBought() {
        DatabaseHandler db = seed();
        team(db, "Rovers", 1);
        // Reset because the static count outlives earlier tests.
        CountingAdView.requests = 0;
        MainActivity m = main(db);
        ViewGroup background = m.findViewById(R.id.lin_background);
        // The banner is the last child of lin_background.
        AdView banner = (AdView) background.getChildAt(background.getChildCount() - 1);
        assertEquals(1, CountingAdView.requests);
        assertEquals(0, banner.getChildCount());

        db.setIsPurchaseAds();   // bought, as the billing success would record it
        Host.start(MainActivity.class);
        // The second main screen, opened after the purchase, makes no request, so the count stays
        // 1.
        assertEquals(1, CountingAdView.requests);
    }
}
