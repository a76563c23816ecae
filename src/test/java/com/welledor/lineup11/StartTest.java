/*
 * Tests the first launch on a fresh install: the splash seeds the default formations, shirt
 * groups, stadiums and cups, opens team setting, and goes on to the main screen with the new team.
 * It then launches the splash again and checks it goes straight to the main screen without seeding
 * a second time.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.EventCup;
import com.welledor.lineup11.model.ShirtsGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallSeedsDefaultsAndOpensTeamSettingThenMain() {
        Activity splash = Host.start(SplashActivity.class);
        Activity next = Host.follow(splash);
        assertEquals(TeamSettingActivity.class, next.getClass());

        DatabaseHandler db = AppController.getDatabase();
        // Seed counts: 15 formations, shirt groups -1, -2 and 0, 112 and 13 shirts, 10 and 8
        // stadiums, and two cups, one for group 32.
        assertEquals(15, db.getFormationList().size());
        assertEquals("3-1-2", db.getFormationByPlayerCnt(7).getFormationName());
        List<Integer> groups = new ArrayList<>();
        for (ShirtsGroup group : db.getShirtsGroupList()) groups.add(group.getShirtsGroupId());
        assertTrue(groups.containsAll(java.util.Arrays.asList(-1, -2, 0)));
        assertEquals(112, db.getShirtsList(-1).size());
        assertEquals(13, db.getShirtsList(-2).size());
        assertEquals(10, db.getStadiumList(-1).size());
        assertEquals(8, db.getStadiumList(-2).size());
        List<Integer> cups = new ArrayList<>();
        for (EventCup cup : db.getEventCupList()) cups.add(cup.getShirtsGroupId());
        assertTrue(cups.contains(32));
        assertEquals(2, cups.size());

        // A new user names the team, keeps 4-1-4-1, picks 7 players, and presses Done.
        ((EditText) next.findViewById(R.id.edt_title)).setText("Rovers");
        next.findViewById(R.id.txv_player_count).performClick();
        Activity dialog = Host.follow(next);
        // Row 12 of the player-count list is the choice that gives the seven slots checked below.
        Host.clickRow((ListView) dialog.findViewById(R.id.listView), 12);
        Host.returnResult(dialog, next);
        next.findViewById(R.id.txv_done).performClick();
        // Team setting's result goes back to the splash, which then starts the main screen.
        Host.returnResult(next, splash);

        Activity main = Host.follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("Rovers", ((TextView) main.findViewById(R.id.txv_team_name)).getText().toString());
        assertEquals(7, db.getSipList(db.getCurrentTeamId()).size());
        // Its first start shows how to use the app.
        assertEquals(5, Host.nextStarted(main).getIntExtra("type", 0));

        // The next launch goes straight to the main screen, with no new defaults.
        Activity again = Host.start(SplashActivity.class);
        Intent second = Host.nextStarted(again);
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(again.isFinishing());
        // The counts are the same as after the first start, so seeding did not run again.
        assertEquals(2, db.getEventCupList().size());
        assertEquals(112, db.getShirtsList(-1).size());
    }
}
