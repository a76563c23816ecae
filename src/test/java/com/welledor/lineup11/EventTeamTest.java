/*
 * Covers event teams from download to display: before each test a ContentServer serving files
 * under stubs/server/data is started on a port the OS picks and set as the HTTP proxy, so the
 * app's plain-HTTP requests are answered from those files. chooseEventTeam drives the drawer
 * entry, the list screen and the result back to MainActivity, and the tests that need a current
 * event team call it after StoreTest.openMain. assertHashtag checks the same tag, logo and colour
 * on the pitch and in the image the share page builds. The last two tests call DatabaseHandler
 * directly, to check how cup teams and players are stored and how a cup team's squad is placed on
 * its formation.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.EventCup;
import com.welledor.lineup11.model.EventPlayer;
import com.welledor.lineup11.model.EventTeam;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.GroundView;
import com.welledor.lineup11.ui.ShareView;
import com.welledor.lineup11.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * Event teams: the teams of the event cups from the content server's stand-in (started on a free
 * port, as in StoreTest), a team made from one, and its hashtag on the pitch and the share image.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTeamTest {
    /**
     * Created in startServer and stopped in stopServer, so each test gets its own server and port.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back from getAddress for the
        // proxy setting.
        server = ContentServer.start(0, Paths.get("stubs/server/data"));
        // http.proxyHost and http.proxyPort route the JVM's plain-HTTP connections through this
        // server whatever host they name; https connections do not use these two properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // The properties are cleared before the server stops so later tests do not route through a
        // closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Opens the event teams from the main screen's drawer, taps the named one and hands back its result. */
    static Activity chooseEventTeam(Activity main, String name) {
        // The click only records the start intent; Host.follow then builds the EventTeamActivity
        // from it.
        main.findViewById(R.id.txv_add_event_team).performClick();
        Activity eventTeam = Host.follow(main);
        ListView list = eventTeam.findViewById(R.id.listView);
        // StoreTest.rows is called with the list and 6 before any row is read.
        StoreTest.rows(list, 6);
        int position = 0;
        while (!name.equals(StoreTest.text(list, position, R.id.txv_team_name))) position++;
        Host.clickRow(list, position);
        // Picking a row finishes the list with RESULT_OK; returnResult then hands it to main,
        // whose handling makes a team from the entry, as the next test checks.
        assertTrue(eventTeam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eventTeam).getResultCode());
        Host.returnResult(eventTeam, main);
        return eventTeam;
    }

    @Test
    public void aChosenEventTeamBecomesTheCurrentTeamWithItsSquad() {
        Activity main = StoreTest.openMain();
        DatabaseHandler db = AppController.getDatabase();
        chooseEventTeam(main, "France");

        // The team made from the France entry is now current and takes the cup entry's formation,
        // 4-2-3-1.
        Team team = db.getTeam(db.getCurrentTeamId());
        assertEquals("France", team.getTeamName());
        assertEquals("4-2-3-1", db.getFormation(team.getFormationId()).getFormationName());
        GroundView ground = ((MainActivity) main).groundView;
        assertEquals("France", ((TextView) ground.findViewById(R.id.txv_team_name)).getText().toString());
        // Twelve players in all: eleven placed in pitch slots and one more that is not on the
        // pitch.
        assertEquals(11, db.getPlayerListInPitch(team.getTeamId()).size());
        assertEquals(12, db.getPlayerList(team.getTeamId()).size());
    }

    /** The hashtag of the current team on the pitch and in the share image of the basic theme. */
    static void assertHashtag(MainActivity main, String tag, int logo, int box, int color) {
        // logo, box and color are resource ids: drawables are matched by the resource they were
        // created from, the colour by its resolved value.
        TextView hashtag = main.groundView.findViewById(R.id.txv_hashtag);
        ImageView cupLogo = main.groundView.findViewById(R.id.imv_cup_logo);
        assertEquals(View.VISIBLE, hashtag.getVisibility());
        assertEquals(View.VISIBLE, cupLogo.getVisibility());
        assertEquals(tag, hashtag.getText().toString());
        assertEquals(logo, shadowOf(cupLogo.getDrawable()).getCreatedFromResId());
        assertEquals(box, shadowOf(hashtag.getBackground()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(color), hashtag.getCurrentTextColor());

        ShareView shareView = main.findViewById(R.id.shareView);
        // The share page builds its images off the main thread, as here.
        ShareView.ShareTask task = shareView.new ShareTask();
        View[] built = new View[1];
        // The one-element array carries the view out of the lambda; waitFor idles the main looper
        // between polls, so any work the builder posts there can still run.
        new Thread(() -> built[0] = task.generateView(0, Constants.themeNameList[0])).start();
        Host.waitFor(() -> built[0] != null);
        ViewGroup image = (ViewGroup) built[0];
        // Child 1 of the share image is the title row, whose first child shows the cup logo.
        ViewGroup title = (ViewGroup) image.getChildAt(1);
        assertEquals(logo, shadowOf(((ImageView) title.getChildAt(0)).getDrawable()).getCreatedFromResId());
        TextView shareTag = null;
        // The loop keeps the last TextView child of the image, which is taken as its hashtag.
        for (int i = 0; i < image.getChildCount(); i++) {
            if (image.getChildAt(i) instanceof TextView) shareTag = (TextView) image.getChildAt(i);
        }
        assertEquals(tag, shareTag.getText().toString());
        assertEquals(main.getResources().getColor(color), shareTag.getCurrentTextColor());
    }

    @Test
    public void anEventTeamShowsItsCupHashtagWhichOpensTheSearch() {
        MainActivity main = (MainActivity) StoreTest.openMain();
        // Before any event team is chosen the hashtag is hidden.
        assertEquals(View.GONE, main.groundView.findViewById(R.id.txv_hashtag).getVisibility());

        chooseEventTeam(main, "France");
        assertHashtag(main, "#MyFrance11", R.drawable.img_euro_onstadium, R.drawable.img_tagbox_euro, R.color.euro_hashtag);
        main.groundView.findViewById(R.id.txv_hashtag).performClick();
        // Tapping the hashtag opens WebViewActivity with an image search whose query is the tag,
        // its # encoded as %23.
        Intent search = Host.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://twitter.com/search?f=images&vertical=default&q=%23MyFrance11&src=typd", search.getStringExtra("url"));

        // A Copa team, whose name's space is left out of the tag.
        chooseEventTeam(main, "Costa Rica");
        // A second event team replaces the tag, logo, box and colour with the Copa set.
        assertHashtag(main, "#MyCostaRica11", R.drawable.img_copa_onstadium, R.drawable.img_tagbox_copa, R.color.copa_hashtag);
    }

    @Test
    public void eachCupStoresItsOwnTeamsAndPlayersWithTheirBackNumbers() {
        DatabaseHandler db = AppController.getDatabase();
        // Cups 32 and 33 are registered before EventTeamActivity opens, so its download has these
        // cups to store teams for.
        for (int cup : new int[]{32, 33}) {
            EventCup eventCup = new EventCup();
            eventCup.setEventCup(0, cup, "cup " + cup);
            db.createEventCup(eventCup);
        }
        // Six rows in all: three teams of cup 32 and three of shirts group 33, as the lookups
        // below count.
        StoreTest.rows(Host.start(EventTeamActivity.class).findViewById(R.id.listView), 6);

        List<String> euro = new ArrayList<>();
        for (EventTeam team : db.getEventTeamListByEventCupId(32)) euro.add(team.getTeamName());
        assertEquals(Arrays.asList("France", "Germany", "Italy"), euro);
        // Cup 33's teams are found by shirts group id, while cup 32's are found by event cup id.
        assertEquals(3, db.getEventTeamListByShirtsGroupId(33).size());

        // 3201 is a team id; the player lists below are fetched once by that team's event team id
        // and once by the team id, and must agree.
        EventTeam france = db.getTeamByTeamId(3201);
        List<EventPlayer> byEventTeam = db.getEventPlayerListByEventTeamId(france.getEventTeamId());
        List<EventPlayer> byTeam = db.getEventPlayerListByTeamId(3201);
        assertEquals(12, byEventTeam.size());
        // Index 9 is the tenth player in both lists, each checked with the same name, position and
        // back number.
        for (EventPlayer player : Arrays.asList(byEventTeam.get(9), byTeam.get(9))) {
            assertEquals("KELLER", player.getPlayerName());
            assertEquals("FW", player.getPlayerPosition());
            assertEquals("10", player.getPlayerBN());
        }
    }

    @Test
    public void aCupTeamsSquadIsPlacedByLocationAndTheRestStaysInTheSquad() {
        DatabaseHandler db = AppController.getDatabase();
        Host.nextStarted(Host.start(SplashActivity.class));
        EventCup euro = new EventCup();
        euro.setEventCup(0, 32, "EURO");
        int formationId = db.getFormationIdByFormationName("4-4-2");
        // A team with the 4-4-2 formation, created together with its cup and squad in one call
        // below.
        Team team = new Team(0, "Italy", "", "", 1, 1, formationId, 11, true);
        List<Player> players = new ArrayList<>();
        // By the assertions that follow, location 1 lands in slot 0 and location 11 in slot 10,
        // while location 0 is not placed on the pitch: slot = location - 1.
        for (int location : new int[]{11, 0, 1}) {
            Player player = new Player();
            player.setPlayerName("P" + location);
            player.setLocationId(location);
            players.add(player);
        }
        // createTeam with a cup also sets the team's id on the Team object, makes it current and
        // records it as a created event team of cup 32.
        db.createTeam(euro, team, players);

        assertEquals(team.getTeamId(), db.getCurrentTeamId());
        assertEquals(32, db.getCreatedEventTeam(team.getTeamId()).getCupId());
        Formation formation = db.getFormation(formationId);
        List<Sip> sips = db.getSipList(team.getTeamId());
        assertEquals(2, sips.size());
        for (Sip sip : sips) {
            int slot = sip.getLocationId();
            assertEquals(slot == 0 ? "P1" : "P11", db.getPlayer(sip.getPlayerId()).getPlayerName());
            // Each slot takes the formation's coordinates at its own index, e.g. slot 10 takes
            // getXList()[10] and getYList()[10].
            assertEquals(formation.getXList()[slot], sip.getLocationX());
            assertEquals(formation.getYList()[slot], sip.getLocationY());
        }
        // The slots come back in location-id order, 0 then 10.
        assertEquals(Arrays.asList(0, 10), Arrays.asList(sips.get(0).getLocationId(), sips.get(1).getLocationId()));
        // P0 belongs to the team but is neither on the pitch nor on the bench.
        assertEquals(3, db.getPlayerList(team.getTeamId()).size());
        assertEquals(0, db.getPlayerListInBench(team.getTeamId()).size());
    }
}
