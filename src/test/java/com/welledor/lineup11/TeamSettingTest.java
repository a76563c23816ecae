/*
 * Drives the team settings screen through Robolectric from the main screen and checks the database
 * that AppController.getDatabase returns after each step. Each test starts from
 * newLineup("Rovers") and then creates, edits or deletes teams. editTeam, choose and done chain
 * screens in one order: the main screen opens the settings, the settings open a list dialog, and
 * each result goes back to the screen that opened it. The asserts cover the slots (Sip rows),
 * players and formation places that each edit keeps or moves.
 */
package com.welledor.lineup11;

import static com.welledor.lineup11.LineupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welledor.lineup11.model.BasicItem;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamSettingTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the team name on the pitch, which opens this team's settings. */
    private static Activity editTeam(MainActivity main) {
        main.findViewById(R.id.lin_team_name).performClick();
        return Host.follow(main);
    }

    /** Opens one of the screen's dialogs and taps the row whose text is given. */
    private static void choose(Activity setting, int id, String row) {
        // Every row whose value equals the given text is clicked, because the loop never breaks.
        // If no row matches, nothing is clicked, but the dialog's result is still handed back to
        // the settings screen.
        setting.findViewById(id).performClick();
        Activity dialog = Host.follow(setting);
        ListView list = dialog.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (((BasicItem) list.getItemAtPosition(i)).getValue().equals(row)) Host.clickRow(list, i);
        }
        Host.returnResult(dialog, setting);
    }

    private static void done(Activity setting, MainActivity main) {
        // Handing the result back to the main screen lets it show the saved team, which later
        // asserts read, such as the title in txv_team_name.
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, main);
    }

    @Test
    public void aNewTeamStartsFromTheDefaults() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        // Adding a team opens the settings with no team behind them, so the delete button is
        // hidden and every field shows a default.
        main.findViewById(R.id.txv_add_team).performClick();
        Activity setting = Host.follow(main);
        assertEquals(main.getString(R.string.new_lineup), text(setting, R.id.txv_title));
        assertEquals(View.GONE, setting.findViewById(R.id.txv_delete).getVisibility());
        assertEquals(db.getFormation(db.getDefaultFormationId()).getFormationName(), text(setting, R.id.txv_formation));
        // The player count label is the number joined directly to the players string, with no
        // separator.
        assertEquals("11" + main.getString(R.string.players), text(setting, R.id.txv_player_count));
        assertEquals(main.getString(R.string.on), text(setting, R.id.txv_gk));
        type(setting, R.id.edt_title, "United");
        done(setting, main);

        Team team = db.getTeam(db.getCurrentTeamId());
        assertEquals("United", team.getTeamName());
        assertEquals(db.getDefaultClientShirtsId(), team.getClientShirtsId());
        assertEquals(1, team.getStadiumId());
        assertEquals(db.getDefaultFormationId(), team.getFormationId());
        assertEquals(11, team.getPlayerCnt());
        assertTrue(team.isGk());
        // A new team gets one slot per player from the start, so 11 slots are expected before
        // anyone is placed in them.
        assertEquals(11, db.getSipList(team.getTeamId()).size());
        // The count is two because the lineup made by newLineup stays alongside United.
        assertEquals(2, db.getTeamCount());
        assertEquals("United", text(main, R.id.txv_team_name));
    }

    @Test
    public void eachEditMakesTheUpdateItNeedsAndKeepsPlayersBySlot() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int teamId = db.getCurrentTeamId();
        List<Sip> slots = db.getSipList(teamId);
        // A player named P plus the slot's location id is put into each slot, so later checks can
        // tell slots apart by player id.
        for (Sip sip : slots) {
            Player player = new Player();
            player.setPlayer(0, teamId, "P" + sip.getLocationId(), "", db.getDefaultClientShirtsId(), 0, 0);
            db.createPlayer(sip.getShirtsInPitchId(), player);
        }
        // The slots are read again so that each one carries the player id that createPlayer gave
        // it.
        slots = db.getSipList(teamId);

        // A new name and the goalkeeper switched off: the slots stay as they are.
        Activity setting = editTeam(main);
        assertEquals(main.getString(R.string.edit_lineup), text(setting, R.id.txv_title));
        type(setting, R.id.edt_title, "City");
        setting.findViewById(R.id.lin_gk).performClick();
        assertEquals(main.getString(R.string.off), text(setting, R.id.txv_gk));
        done(setting, main);
        Team team = db.getTeam(teamId);
        assertEquals("City", team.getTeamName());
        assertFalse(team.isGk());
        // Slot 5 is one sample: a name or goalkeeper change must leave slot ids where they were.
        assertEquals(slots.get(5).getShirtsInPitchId(), db.getSipList(teamId).get(5).getShirtsInPitchId());

        // Another formation: the same slots and players move to its places.
        setting = editTeam(main);
        choose(setting, R.id.txv_formation, "4-4-2");
        assertEquals("4-4-2", text(setting, R.id.txv_formation));
        done(setting, main);
        Formation f442 = db.getFormation(db.getTeam(teamId).getFormationId());
        assertEquals("4-4-2", f442.getFormationName());
        List<Sip> moved = db.getSipList(teamId);
        // A formation change keeps each slot's id and player by index and takes the new x and y
        // from the formation's lists at that same index.
        for (int i = 0; i < 11; i++) {
            assertEquals(slots.get(i).getShirtsInPitchId(), moved.get(i).getShirtsInPitchId());
            assertEquals(slots.get(i).getPlayerId(), moved.get(i).getPlayerId());
            assertEquals(f442.getXList()[i], moved.get(i).getLocationX());
            assertEquals(f442.getYList()[i], moved.get(i).getLocationY());
        }

        // Nine players: the dialog opens on the current count; slots 0-8 keep their players.
        setting = editTeam(main);
        setting.findViewById(R.id.txv_player_count).performClick();
        Activity dialog = Host.follow(setting);
        ListView counts = dialog.findViewById(R.id.listView);
        // The dialog scrolls so that the first visible row is the team's current count, which is
        // 11 here.
        assertEquals("11" + main.getString(R.string.players), ((BasicItem) counts.getItemAtPosition(counts.getFirstVisiblePosition())).getValue());
        // Row 10 is the one the asserts below expect to give nine players.
        Host.clickRow(counts, 10);
        Host.returnResult(dialog, setting);
        done(setting, main);
        List<Sip> nine = db.getSipList(teamId);
        assertEquals(9, nine.size());
        assertEquals(9, db.getTeam(teamId).getPlayerCnt());
        Formation f9 = db.getFormationByPlayerCnt(9);
        // Slots 0 to 8 keep their players by index and take their places from the formation that
        // getFormationByPlayerCnt(9) returns.
        for (int i = 0; i < 9; i++) {
            assertEquals(moved.get(i).getPlayerId(), nine.get(i).getPlayerId());
            assertEquals(f9.getXList()[i], nine.get(i).getLocationX());
        }
        // Shrinking to nine slots leaves all 11 players in the team's player list.
        assertEquals(11, db.getPlayerList(teamId).size());
    }

    @Test
    public void deletingTeamsFallsBackToAnotherAndAfterTheLastAsksForANewOne() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int rovers = db.getCurrentTeamId();
        // The first child of navView is coloured for the current team, so its colour is saved here
        // to check that it returns after City is deleted.
        View bar = ((ViewGroup) main.findViewById(R.id.navView)).getChildAt(0);
        int roversBar = ((ColorDrawable) bar.getBackground()).getColor();
        Team city = new Team(0, "City", "", "", db.getDefaultClientShirtsId(), db.getStadiumList(-2).get(3).getClientStadiumId(), db.getDefaultFormationId(), 11, true);
        db.createTeam(city);
        // The asserts read City's id as the current team right after createTeam.
        int cityId = db.getCurrentTeamId();
        Player player = new Player();
        player.setPlayer(0, cityId, "Foden", "", db.getDefaultClientShirtsId(), 0, 0);
        // City gets one player in its first slot, so the delete can be shown to remove players as
        // well as slots.
        db.createPlayer(db.getSipList(cityId).get(0).getShirtsInPitchId(), player);
        main.changeTeam();

        // Cancel keeps the team; OK deletes it with its players and slots, and Rovers is current.
        Activity setting = editTeam(main);
        setting.findViewById(R.id.txv_delete).performClick();
        Activity dialog = Host.follow(setting);
        assertEquals(main.getString(R.string.delete_title), text(dialog, R.id.txv_dialog_del_title));
        dialog.findViewById(R.id.txv_dialog_del_cancel).performClick();
        Host.returnResult(dialog, setting);
        assertTrue(db.isExistTeam(cityId));
        // Cancelling leaves the settings screen open as well as the team.
        assertFalse(setting.isFinishing());
        setting.findViewById(R.id.txv_delete).performClick();
        dialog = Host.follow(setting);
        dialog.findViewById(R.id.txv_dialog_del_ok).performClick();
        Host.returnResult(dialog, setting);
        // Rovers is still left, so the settings result carries is_last_team as false; the default
        // of true makes a missing extra fail.
        assertFalse(shadowOf(setting).getResultIntent().getBooleanExtra("is_last_team", true));
        Host.returnResult(setting, main);
        assertFalse(db.isExistTeam(cityId));
        assertEquals(0, db.getPlayerList(cityId).size());
        assertEquals(0, db.getSipList(cityId).size());
        assertEquals(rovers, db.getCurrentTeamId());
        assertEquals("Rovers", text(main, R.id.txv_team_name));
        // The bar colour is read from the same view, so it must have been set back to the colour
        // Rovers had.
        assertEquals(roversBar, ((ColorDrawable) bar.getBackground()).getColor());

        // Deleting the last team closes the main screen and opens a new team's settings.
        setting = editTeam(main);
        setting.findViewById(R.id.txv_delete).performClick();
        dialog = Host.follow(setting);
        dialog.findViewById(R.id.txv_dialog_del_ok).performClick();
        Host.returnResult(dialog, setting);
        Host.returnResult(setting, main);
        assertEquals(0, db.getTeamCount());
        // With no team left, the main screen finishes and starts settings for a new team, flagged
        // by is_last_team.
        assertTrue(main.isFinishing());
        Activity again = Host.follow(main);
        assertTrue(again.getIntent().getBooleanExtra("is_last_team", false));
        type(again, R.id.edt_title, "Phoenix");
        again.findViewById(R.id.txv_done).performClick();
        // Done on this screen starts MainActivity directly instead of returning a result, since
        // the main screen has already finished.
        Intent next = Host.nextStarted(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Phoenix", db.getTeam(db.getCurrentTeamId()).getTeamName());
        assertEquals(1, db.getTeamCount());
    }
}
