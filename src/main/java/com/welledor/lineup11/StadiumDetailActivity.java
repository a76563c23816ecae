/*
 * Buying and downloading run as a chain of activity results. The Get label calls download for a
 * free group or starts bp.purchase, and onProductPurchased also calls download. download opens
 * DownloadActivity with REQUEST_DOWNLOAD; onActivityResult first offers each result to the
 * BillingProcessor, then turns a successful download into RESULT_OK for the store. The list is
 * filled independently by one POST for the group's stadium pictures. finish is overridden so every
 * exit checks is_notification, and bp is released in onDestroy.
 */
package com.welledor.lineup11;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.welledor.lineup11.adapter.StadiumDetailAdapter;
import com.welledor.lineup11.inapp.BillingProcessor;
import com.welledor.lineup11.inapp.TransactionDetails;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.StadiumGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the stadiums of one group (extra "stadiumGroup") and gets the group: a free one is fetched
 * by DownloadActivity, a priced one is bought first. When the group has been got it returns
 * RESULT_OK. Opened from a push ("is_notification"), it is alone in its task, so the app starts
 * when it closes.
 */
public class StadiumDetailActivity extends AppCompatActivity {

    private static final int REQUEST_DOWNLOAD = 1;

    StadiumGroup stadiumGroup;
    boolean is_notification;
    ListView listView;
    TextView txvTitle;
    TextView txvGet;
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadium_detail);

        // The key is "stadiumGroup", spelled differently from the shirts screen's "ShirtsGroup".
        // The title line reads the group at once, so this extra is required.
        stadiumGroup = (StadiumGroup) getIntent().getSerializableExtra("stadiumGroup");
        // Absent means false, so SplashActivity is started only for a push-opened screen.
        is_notification = getIntent().getBooleanExtra("is_notification", false);

        listView = (ListView) findViewById(R.id.listView);
        txvTitle = (TextView) findViewById(R.id.txv_title);
        txvGet = (TextView) findViewById(R.id.txv_get);
        txvTitle.setText(stadiumGroup.getStadiumGroupName());
        findViewById(R.id.txv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before the label below, since getPrice reads the product listing from it.
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {
                        download();
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        // Any billing error closes the screen without a result.
                        finish();
                    }

                    @Override
                    public void onBillingInitialized() {

                    }

                    @Override
                    public void onPurchaseHistoryRestored() {

                    }
                });

        final String google_inapp_id = stadiumGroup.getGoogleInAppId();
        // Fixed at creation: the get string and " - ", followed by the free string, Play's price
        // text, or "-" when Play returns no listing for the id.
        txvGet.setText(getResources().getString(R.string.get) + " - "
                + StoreActivity2.getPrice(this, bp, google_inapp_id));
        txvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a priced group goes through Play; download is then reached from
                // onProductPurchased.
                if (StoreActivity2.isFree(google_inapp_id)) {
                    download();
                } else {
                    bp.purchase(StadiumDetailActivity.this, google_inapp_id);
                }
            }
        });

        getStadiumList();
    }

    public void getStadiumList() {
        Map<String, String> params = new HashMap<>();
        // The stadium list is keyed by stadium_group_id, unlike the shirts requests, which use
        // league_detail_id.
        params.put("stadium_group_id", String.valueOf(stadiumGroup.getStadiumGroupId()));
        StoreActivity2.post("http://app-server.example/api/stadium/stadium_list", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<Stadium> stadiumList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        Stadium stadium = new Stadium();
                        // Each entry keeps only its group id and picture URL.
                        stadium.setStadium(json.getInt("stadium_group_id"), json.getString("pic_url"));
                        stadiumList.add(stadium);
                    }
                    listView.setAdapter(new StadiumDetailAdapter(StadiumDetailActivity.this, stadiumList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    public void download() {
        Intent intent = new Intent(this, DownloadActivity.class);
        // The group travels on to DownloadActivity under the same key.
        intent.putExtra("stadiumGroup", stadiumGroup);
        startActivityForResult(intent, REQUEST_DOWNLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor sees every result first; a purchase-flow result it handles stops here.
        if (bp.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed download passes RESULT_OK back; anything else keeps this screen open.
        if (requestCode == REQUEST_DOWNLOAD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit through finish, whether from the back label, a billing error or a finished
        // download, starts SplashActivity for a push-opened screen.
        if (is_notification) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Releases the processor created in onCreate.
        bp.release();
        super.onDestroy();
    }
}
