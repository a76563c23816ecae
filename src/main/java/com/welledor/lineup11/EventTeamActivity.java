/*
 * Builds the event data with two chained POSTs per cup. onCreate calls getEventTeamList for every
 * stored EventCup. Its response stores each EventTeam, collects a Shirts row, then calls
 * getEventPlayerList with the same parameter map. Only after the players are stored does the
 * player response append that cup's rows to shirtsList and notify the adapter. Cups are handled as
 * their responses arrive, so rows appear cup by cup in arrival order. A tap calls createTeam,
 * which reads the event team and players back from the database rather than from the tapped row.
 */
package com.welledor.lineup11;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.welledor.lineup11.adapter.EventTeamAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.EventCup;
import com.welledor.lineup11.model.EventPlayer;
import com.welledor.lineup11.model.EventTeam;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Team;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the teams of the event cups. Each cup's teams and their players come from the content
 * server and are stored in the event tables; a cup's teams show once its players are stored. A
 * tapped team becomes a new current team of that name, with its squad placed by position, and
 * the screen returns RESULT_OK.
 */
public class EventTeamActivity extends AppCompatActivity {

    DatabaseHandler db;
    ListView listView;
    EventTeamAdapter adapter;
    /**
     * Filled only by the player responses, so the list stays empty until the first cup's players
     * are stored.
     */
    List<Shirts> shirtsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_team);

        db = AppController.getDatabase();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new EventTeamAdapter(this, shirtsList);
        adapter.setOnEventShirtsClickListener(new EventTeamAdapter.OnEventShirtsClickListener() {
            @Override
            public void onClick(Shirts shirts) {
                createTeam(shirts);
            }
        });
        listView.setAdapter(adapter);

        // With no stored cups no request is sent and the list stays empty.
        for (EventCup eventCup : db.getEventCupList()) {
            getEventTeamList(eventCup);
        }
    }

    public void getEventTeamList(final EventCup eventCup) {
        final Map<String, String> params = new HashMap<>();
        // The cup's shirts group id is sent as league_detail_id. The same map is passed on to the
        // player request, so both requests ask about the same cup.
        params.put("league_detail_id", String.valueOf(eventCup.getShirtsGroupId()));
        StoreActivity2.post("http://app-server.example/api/event/team_list", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    final List<Shirts> cupShirtsList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        EventTeam eventTeam = new EventTeam();
                        eventTeam.setEventTeam(0, json.getInt("league_detail_id"), json.getInt("team_id"),
                                json.getString("team_name"), json.getString("team_memo"), json.getString("formation_name"));
                        // Stored right away, before the player request, because getEventPlayerList
                        // looks up each player's event team in the database by team_id.
                        db.createEventTeam(eventTeam);

                        Shirts shirts = new Shirts();
                        shirts.setShirtsForEventTeam(json.getInt("league_detail_id"), json.getInt("shirts_id"),
                                json.getString("field_url"), json.getString("gk_url"), json.getInt("team_id"),
                                json.getString("season"), json.optString("icon_url"), json.optString("icon_over_url"),
                                json.optString("google_inapp_id"));
                        shirts.setTeamName(json.getString("team_name"));
                        cupShirtsList.add(shirts);
                    }
                    // Called only from inside this response, so the player request starts after
                    // every team of the cup has been stored.
                    getEventPlayerList(eventCup, params, cupShirtsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * Stores the cup's players under its name, each joined to its stored event team, and then
     * lists the cup's teams.
     */
    public void getEventPlayerList(final EventCup eventCup, Map<String, String> params, final List<Shirts> cupShirtsList) {
        StoreActivity2.post("http://app-server.example/api/event/player_list", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<EventPlayer> eventPlayerList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        int teamId = json.getInt("team_id");
                        EventPlayer eventPlayer = new EventPlayer();
                        // The event team id comes from the team that getEventTeamList stored under
                        // this team_id, which joins the player to that row.
                        eventPlayer.setEventPlayer(0, db.getTeamByTeamId(teamId).getEventTeamId(), teamId,
                                json.getString("player_full_name"), json.getString("player_name"),
                                json.getString("club_name"), json.getString("player_position"),
                                json.getString("player_bn"), json.getInt("location_id"), json.getInt("is_captain"));
                        eventPlayerList.add(eventPlayer);
                    }
                    // Saved before shirtsList grows, so any row that can be tapped already has its
                    // players in the database.
                    db.createEventPlayerList(eventCup.getShirtsGroupName(), eventPlayerList);
                    shirtsList.addAll(cupShirtsList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * The team takes the event team's name, memo and formation and the default shirts; each
     * player is placed at their location (0 keeps them off the pitch), with the back number as
     * the sub name.
     */
    public void createTeam(Shirts shirts) {
        // The cup is found by the row's shirts group id and the event team by its team id; the
        // requests above stored both.
        EventCup eventCup = db.getEventCupByShirtsGroupId(shirts.getShirtsGroupId());
        EventTeam eventTeam = db.getTeamByTeamId(shirts.getTeamId());
        // One default client shirts id is given to the team and to every player of its squad.
        int clientShirtsId = db.getDefaultClientShirtsId();

        Team team = new Team(0, eventTeam.getTeamName(), eventTeam.getTeamMemo(), "", clientShirtsId, 1,
                db.getFormationIdByFormationName(eventTeam.getFormationName()), 11, true);

        List<Player> playerList = new ArrayList<>();
        // The squad comes from the event tables by event team id, not from the server response.
        for (EventPlayer eventPlayer : db.getEventPlayerListByEventTeamId(eventTeam.getEventTeamId())) {
            Player player = new Player();
            player.setPlayerName(eventPlayer.getPlayerName());
            player.setPlayerSubName(eventPlayer.getPlayerBN());
            player.setClientShirtsId(clientShirtsId);
            player.setLocationId(eventPlayer.getLocationId());
            playerList.add(player);
        }

        db.createTeam(eventCup, team, playerList);
        // Set before finish so the opener receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
