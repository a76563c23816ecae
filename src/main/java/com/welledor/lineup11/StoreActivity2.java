/*
 * Besides the store screen itself, holds three static helpers the detail and event screens call:
 * isFree decides whether a group needs billing, getPrice turns an in-app id into display text, and
 * post sends a form POST through the AppController queue. The screen keeps one ListView and swaps
 * adapters as the user moves from leagues to a league's shirt groups. is_league_detail records
 * which list is showing so onBackPressed can step back. Only getPrice uses bp, for listing
 * lookups, and the same REQUEST_DETAIL serves both detail screens, since one store instance opens
 * only one kind.
 */
package com.welledor.lineup11;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welledor.lineup11.adapter.LeagueAdapter;
import com.welledor.lineup11.adapter.LeagueDetailAdapter;
import com.welledor.lineup11.adapter.StadiumGroupAdapter;
import com.welledor.lineup11.inapp.BillingProcessor;
import com.welledor.lineup11.inapp.SkuDetails;
import com.welledor.lineup11.model.League;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.StadiumGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store. With type "SHIRTS" it lists the leagues, and a tapped league lists its shirt groups;
 * with type "STADIUM" it lists the stadium groups. A tapped group opens its detail screen, where
 * it is got. When a group has been got, the store returns RESULT_OK to the screen that opened it.
 */
public class StoreActivity2 extends AppCompatActivity {

    /**
     * Shared by both detail screens; a store instance opens only one kind, chosen by its type.
     */
    private static final int REQUEST_DETAIL = 1;

    ListView listView;
    TextView txvTitle;
    TextView txvBack;
    String type;
    /**
     * Created with a null handler; here only getPrice uses it, to read listing details.
     */
    BillingProcessor bp;
    /**
     * True while a league's shirt groups are listed; back then returns to the leagues.
     */
    boolean is_league_detail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        listView = (ListView) findViewById(R.id.listView);
        txvTitle = (TextView) findViewById(R.id.txv_title);
        txvBack = (TextView) findViewById(R.id.txv_back);
        txvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the price listing is asked here, so no handler is needed.
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", null);

        type = getIntent().getStringExtra("type");
        // Any type other than "STADIUM", including a missing extra, lists the leagues.
        if ("STADIUM".equals(type)) {
            getStadiumGroupList();
        } else {
            getLeagueList();
        }
    }

    public void getLeagueList() {
        // Cleared so that back from the league list leaves the store.
        is_league_detail = false;
        txvTitle.setText(R.string.store_shirts);
        // An empty map sends a POST with no form fields.
        post("http://app-server.example/api/shirts/league_list", new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<League> leagueList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        League league = new League();
                        league.setLeague(json.getInt("league_group_id"), json.getInt("league_id"),
                                json.getString("league_nm"), json.getInt("is_open"), json.getString("icon_url"));
                        league.setIsNew(json.getInt("is_new"));
                        leagueList.add(league);
                    }
                    LeagueAdapter adapter = new LeagueAdapter(StoreActivity2.this, leagueList);
                    adapter.setOnShirtsGroupClickListener(new LeagueAdapter.OnShirtsGroupClickListener() {
                        @Override
                        public void onClick(int league_id, String league_nm) {
                            // A tapped league loads its groups into the same ListView; no new
                            // screen is opened.
                            getShirtsGroupList(league_id, league_nm);
                        }
                    });
                    // A new adapter replaces whatever list was showing.
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    public void getShirtsGroupList(int league_id, String league_nm) {
        // Set before the request returns, so back pressed during loading already goes to the
        // leagues.
        is_league_detail = true;
        txvTitle.setText(league_nm);
        Map<String, String> params = new HashMap<>();
        params.put("league_id", String.valueOf(league_id));
        // The tapped league's id is the only parameter.
        post("http://app-server.example/api/shirts/league_detail_list", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<ShirtsGroup> shirtsGroupList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        // getString turns a JSON null into the text "null", which isFree treats as
                        // free.
                        String google_inapp_id = json.getString("google_inapp_id");
                        ShirtsGroup group = new ShirtsGroup();
                        group.setShirtsGroup(json.getInt("league_id"), json.getInt("league_detail_id"),
                                json.getString("league_detail_nm"), json.getString("season"),
                                json.getString("icon_url"), json.getString("icon_over_url"),
                                json.getString("field_url"), json.getInt("is_charged"), json.getInt("is_open"),
                                google_inapp_id, getPrice(StoreActivity2.this, bp, google_inapp_id));
                        group.setIsNew(json.getInt("is_new"));
                        shirtsGroupList.add(group);
                    }
                    LeagueDetailAdapter adapter = new LeagueDetailAdapter(StoreActivity2.this, shirtsGroupList);
                    adapter.setOnShirtsGroupClickListener(new LeagueDetailAdapter.OnShirtsGroupClickListener() {
                        @Override
                        public void onClick(ShirtsGroup g) {
                            Intent intent = new Intent(StoreActivity2.this, ShirtsDetailActivity.class);
                            intent.putExtra("ShirtsGroup", g);
                            // Opened for a result so that a got group can close the store as well.
                            startActivityForResult(intent, REQUEST_DETAIL);
                        }
                    });
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    public void getStadiumGroupList() {
        txvTitle.setText(R.string.store_stadium);
        // Stadium groups come from a single request with no parameters; is_league_detail stays
        // false, so back leaves the store.
        post("http://app-server.example/api/stadium/group_list", new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<StadiumGroup> stadiumGroupList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        String google_inapp_id = json.getString("google_inapp_id");
                        StadiumGroup group = new StadiumGroup();
                        group.setStadiumGroup(json.getInt("stadium_group_id"), json.getString("stadium_group_nm"),
                                google_inapp_id, json.getInt("is_open"), json.getInt("is_charged"),
                                json.getInt("rand_stadium_id"), json.getString("pic_url"),
                                getPrice(StoreActivity2.this, bp, google_inapp_id),
                                json.getString("icon_url"), json.getString("icon_over_url"));
                        group.setIsNew(json.getInt("is_new"));
                        stadiumGroupList.add(group);
                    }
                    StadiumGroupAdapter adapter = new StadiumGroupAdapter(StoreActivity2.this, stadiumGroupList);
                    adapter.setOnStadiumGroupClickListener(new StadiumGroupAdapter.OnStadiumGroupClickListener() {
                        @Override
                        public void onClick(StadiumGroup stadiumGroup) {
                            Intent intent = new Intent(StoreActivity2.this, StadiumDetailActivity.class);
                            intent.putExtra("stadiumGroup", stadiumGroup);
                            startActivityForResult(intent, REQUEST_DETAIL);
                        }
                    });
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * A group with no in-app id is free. A priced one shows Play's price, or "-" when Play lists
     * no such product. A JSON null read through getString arrives as the text "null".
     */
    public static boolean isFree(String google_inapp_id) {
        // For example, null, "null" and "" are free, while any other string, even " ", counts as
        // priced.
        return google_inapp_id == null || google_inapp_id.equals("null") || google_inapp_id.length() == 0;
    }

    public static String getPrice(Context context, BillingProcessor bp, String google_inapp_id) {
        if (isFree(google_inapp_id)) {
            // A free id returns before bp is used.
            return context.getResources().getString(R.string.free);
        }
        SkuDetails skuDetail = bp.getPurchaseListingDetails(google_inapp_id);
        // With a listing, Play's formatted price is shown; without one, the text is "-".
        return skuDetail != null ? skuDetail.getPriceText() : "-";
    }

    /**
     * Posts the parameters to the content server. With no error listener a network error is
     * ignored, and the screen keeps what it showed.
     */
    static void post(String url, final Map<String, String> params, Response.Listener<String> listener,
                     Response.ErrorListener errorListener) {
        // Overriding getParams makes Volley send the map as form-encoded body fields of the POST.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's map itself; EventTeamActivity passes one map to two
                // requests, and neither request changes it.
                return params;
            }
        };
        // Goes through the shared AppController queue, which tags every request the same way.
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A group was got: the opener reloads its groups.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // Set before finish so the opener gets RESULT_OK and can reload its groups.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // From a league's groups, back fetches the league list again from the server instead of
        // restoring the previous adapter.
        if (is_league_detail) {
            getLeagueList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the processor created in onCreate.
        bp.release();
        super.onDestroy();
    }
}
