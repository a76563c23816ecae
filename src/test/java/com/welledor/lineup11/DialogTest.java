/*
 * Starts DialogActivity directly with a "type" extra and checks, for each kind of dialog, which
 * fields it shows and what result code and extras it leaves when a button, a keyboard action or a
 * tap on its background closes it. The helper dialog builds the launching intent, so every case
 * gets a fresh activity. Results are read from the Robolectric shadow, since nothing delivers them
 * to a caller here. The second test seeds the database through the splash screen first, because
 * the opponent list and the help flag are read from it.
 */
package com.welledor.lineup11;

import static com.welledor.lineup11.LineupSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.welledor.lineup11.model.BasicItem;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * The extras come as alternating key and value, e.g. ("team_name", "Rovers v City",
     * "team_memo", "Final") adds two string extras; the array must have an even length, because i
     * + 1 is read for each key.
     */
    private static Activity dialog(int type, String... extras) {
        Intent intent = new Intent().putExtra("type", type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Host.start(DialogActivity.class, intent);
    }

    /**
     * The cast to TextView also covers the EditText fields, such as the memo and name fields.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTextDialogsReturnTheirFields() {
        // Versus title (11): Save, or Done on the memo's keyboard.
        Activity vs = dialog(11, "team_name", "Rovers v City", "team_memo", "Final");
        // The memo field is filled from the team_memo extra before anything is typed.
        assertEquals("Final", text(vs, R.id.edt_team_memo));
        type(vs, R.id.edt_team_name, "Derby");
        vs.findViewById(R.id.txv_save).performClick();
        // setResult is only recorded on the activity, so the code and intent are read back through
        // its shadow.
        ShadowActivity result = shadowOf(vs);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("Derby", result.getResultIntent().getStringExtra("team_name"));
        assertEquals("Final", result.getResultIntent().getStringExtra("team_memo"));
        // A fresh dialog with an empty memo checks the keyboard path: IME_ACTION_DONE on the memo
        // alone must finish the activity and return both fields, including the name that was not
        // touched.
        vs = dialog(11, "team_name", "Rovers v City", "team_memo", "");
        type(vs, R.id.edt_team_memo, "Cup");
        ((TextView) vs.findViewById(R.id.edt_team_memo)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(vs.isFinishing());
        assertEquals("Rovers v City", shadowOf(vs).getResultIntent().getStringExtra("team_name"));
        assertEquals("Cup", shadowOf(vs).getResultIntent().getStringExtra("team_memo"));

        // Manager (13): only the memo field, holding the name.
        Activity manager = dialog(13, "manager_name", "Pep");
        // Any activity serves as the Context here; only the string resource is resolved.
        assertEquals(vs.getString(R.string.manager), text(manager, R.id.txv_title));
        // Type 13 reuses the team layout with the name field hidden, so the manager's name is
        // shown and edited in the memo field and comes back under manager_name.
        assertEquals(View.GONE, manager.findViewById(R.id.edt_team_name).getVisibility());
        assertEquals("Pep", text(manager, R.id.edt_team_memo));
        type(manager, R.id.edt_team_memo, "Jose");
        manager.findViewById(R.id.txv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals("Jose", shadowOf(manager).getResultIntent().getStringExtra("manager_name"));
    }

    @Test
    public void theQuestionsAndTheOpponentListAnswerTheirCallers() {
        // Waiting for the splash screen to start its next screen ensures the defaults (shirt and
        // formation ids) are written before the database is used.
        Activity splash = Host.start(SplashActivity.class);
        Host.nextStarted(splash);
        DatabaseHandler db = AppController.getDatabase();
        // Each createTeam makes the new team current, so the id read next is City's, and after
        // Rovers is created Rovers is the current team.
        db.createTeam(new Team(0, "City", "", "", db.getDefaultClientShirtsId(), 1, db.getDefaultFormationId(), 11, true));
        int city = db.getCurrentTeamId();
        db.createTeam(new Team(0, "Rovers", "", "", db.getDefaultClientShirtsId(), 1, db.getDefaultFormationId(), 11, true));

        // Opponents (10): the other teams, answered by id and name.
        Activity vs = dialog(10);
        assertEquals(vs.getString(R.string.choose_opponents), text(vs, R.id.txv_title));
        ListView teams = vs.findViewById(R.id.listView);
        // Only one row, because the current team (Rovers) is left out of its own opponents.
        assertEquals(1, teams.getCount());
        assertEquals("City", ((BasicItem) teams.getItemAtPosition(0)).getValue());
        Host.clickRow(teams, 0);
        // The chosen team comes back as its id in string form under the "key" extra.
        assertEquals(String.valueOf(city), shadowOf(vs).getResultIntent().getStringExtra("key"));

        // Redownload (12): OK or cancel.
        Activity ask = dialog(12);
        // Type 12 uses the confirmation layout whose ids carry "del", hence the title, OK and
        // cancel ids below.
        assertEquals(vs.getString(R.string.redownload_title), text(ask, R.id.txv_dialog_del_title));
        ask.findViewById(R.id.txv_dialog_del_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        // A fresh dialog for the cancel path, since the first one has already finished.
        ask = dialog(12);
        ask.findViewById(R.id.txv_dialog_del_cancel).performClick();
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ask).getResultCode());

        // How to use (5): marked as seen once shown; "got it" closes it.
        Activity help = dialog(5);
        // The flag is set as soon as the dialog is shown, before any button is tapped.
        assertTrue(db.getIsHowToUse());
        help.findViewById(R.id.txv_got_it).performClick();
        assertTrue(help.isFinishing());

        // Picture (6): a tap beside the two choices closes it with no answer.
        Activity picture = dialog(6);
        // The parent view is the background around the two choices; tapping it finishes with
        // RESULT_CANCELED and no result intent is checked.
        picture.findViewById(R.id.parent).performClick();
        assertTrue(picture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picture).getResultCode());
    }
}
