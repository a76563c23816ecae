/*
 * Tests the squad screen from the main screen: listing, editing, deleting and importing players,
 * then the main screen redrawing when the squad returns its result. The test builds two teams in
 * the database, switches back to the first, and drives each screen through Host, passing results
 * back down the stack by hand. The helper player() builds an unsaved Player, and names() reads
 * each row's name by building that row's view from the adapter.
 */
package com.welledor.lineup11;

import static com.welledor.lineup11.LineupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    /**
     * Id 0 marks a new player; isSub 1 puts the player on the bench, 0 leaves the player for a
     * pitch slot.
     */
    private static Player player(DatabaseHandler db, int teamId, String name, int isSub) {
        Player player = new Player();
        player.setPlayer(0, teamId, name, "", db.getDefaultClientShirtsId(), 0, isSub);
        return player;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // getView with a null convertView makes a fresh row for every position, so rows need not
        // be on screen.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theSquadEditsDeletesAndImportsPlayersAndTheMainScreenRedraws() {
        MainActivity main = newLineup("Rovers");
        DatabaseHandler db = AppController.getDatabase();
        int rovers = db.getCurrentTeamId();
        // Slot 4 of Rovers gets a pitch player; its id is kept to check the slot later.
        int slot = db.getSipList(rovers).get(4).getShirtsInPitchId();
        db.createPlayer(slot, player(db, rovers, "Bellingham", 0));
        db.createPlayer(player(db, rovers, "Alexander", 1));
        // Creating City makes it the current team, so Rovers is made current again and changeTeam
        // redraws the main screen for it.
        db.createTeam(new Team(0, "City", "", "", db.getDefaultClientShirtsId(), 1, db.getDefaultFormationId(), 11, true));
        int city = db.getCurrentTeamId();
        db.createPlayer(player(db, city, "Foden", 1));
        db.createPlayer(player(db, city, "Rodri", 0));
        db.setCurrentTeamId(rovers);
        main.changeTeam();

        // A visit that changes nothing returns no result.
        main.findViewById(R.id.btn_nav_main_squad).performClick();
        Activity squad = Host.follow(main);
        ListView list = squad.findViewById(R.id.listView);
        // The list holds both the pitch player and the bench player, here in name order.
        assertEquals(List.of("Alexander", "Bellingham"), names(list));
        squad.onBackPressed();
        // Leaving without a change cancels, so the main screen has nothing to redraw.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(squad).getResultCode());

        // A tap edits the player (type 1).
        main.findViewById(R.id.btn_nav_main_squad).performClick();
        squad = Host.follow(main);
        list = squad.findViewById(R.id.listView);
        Host.clickRow(list, 0);
        Activity setting = Host.follow(squad);
        // The settings screen opens with type 1 for editing an existing player.
        assertEquals(1, setting.getIntent().getIntExtra("type", 0));
        type(setting, R.id.edt_title, "Trent");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, squad);
        // Alexander, now Trent, moves after Bellingham in the list.
        assertEquals(List.of("Bellingham", "Trent"), names(list));

        // The icon deletes the pitch player; his slot empties.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imv_delete).performClick();
        Host.idle();
        assertEquals(List.of("Trent"), names(list));
        assertEquals(0, db.getSip(slot).getPlayerId());

        // Import lists the other teams and copies the chosen team's players in.
        squad.findViewById(R.id.txv_import).performClick();
        Activity dialog = Host.follow(squad);
        assertEquals(main.getString(R.string.import_squad), ((TextView) dialog.findViewById(R.id.txv_title)).getText().toString());
        ListView teams = dialog.findViewById(R.id.listView);
        // Only City is offered, because the current team is left out.
        assertEquals(1, teams.getCount());
        Host.clickRow(teams, 0);
        Host.returnResult(dialog, squad);
        assertEquals(List.of("Foden", "Rodri", "Trent"), names(list));
        // City keeps its two players, so the import copies them rather than moving them.
        assertEquals(2, db.getPlayerList(city).size());
        assertEquals(2, db.getPlayerListInBench(rovers).size());

        squad.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(squad).getResultCode());
        // Until the squad's result is handed back, the main screen still shows the deleted
        // player's name.
        TextView name = slot(main, slot).findViewById(R.id.txv_player_name);
        assertEquals("Bellingham", name.getText().toString());
        Host.returnResult(squad, main);
        // Once the result arrives, the main screen redraws and the empty slot hides its name.
        assertEquals(View.GONE, name.getVisibility());
    }
}
