/*
 * Buying and downloading run as a chain of activity results. The Get label calls download directly
 * or starts bp.purchase, whose onProductPurchased also ends in download. download opens
 * DownloadActivity with REQUEST_DOWNLOAD, and onActivityResult first lets the BillingProcessor
 * claim a result before checking for that request. The grid is filled separately by one POST for
 * the group's shirts. finish is overridden so every exit checks is_notification, and bp is
 * released in onDestroy.
 */
package com.welledor.lineup11;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.welledor.lineup11.adapter.ShirtsDetailAdapter;
import com.welledor.lineup11.inapp.BillingProcessor;
import com.welledor.lineup11.inapp.TransactionDetails;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the shirts of one group (extra "ShirtsGroup") and gets the group: a free one is fetched
 * by DownloadActivity, a priced one is bought first. When the group has been got it returns
 * RESULT_OK. Opened from a push ("is_notification"), it is alone in its task, so the app starts
 * when it closes.
 */
public class ShirtsDetailActivity extends AppCompatActivity {

    private static final int REQUEST_DOWNLOAD = 1;

    ShirtsGroup shirtsGroup;
    boolean is_notification;
    GridView gridView;
    TextView txvTitle;
    TextView txvGet;
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shirts_detail);

        // Required: the lines below read shirtsGroup at once.
        shirtsGroup = (ShirtsGroup) getIntent().getSerializableExtra("ShirtsGroup");
        // Defaults to false, so a normal open never starts SplashActivity on finish.
        is_notification = getIntent().getBooleanExtra("is_notification", false);

        gridView = (GridView) findViewById(R.id.gridView);
        txvTitle = (TextView) findViewById(R.id.txv_title);
        txvGet = (TextView) findViewById(R.id.txv_get);
        txvTitle.setText(shirtsGroup.getShirtsGroupName());
        findViewById(R.id.txv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Made before the label is set, because getPrice asks this processor for the product
        // listing.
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

        final String google_inapp_id = shirtsGroup.getGoogleInappId();
        // Set once here. The label is the get string, then " - ", then one of: the free string for
        // a group without an in-app id, Play's price text, or "-" when no listing is returned.
        txvGet.setText(getResources().getString(R.string.get) + " - "
                + StoreActivity2.getPrice(this, bp, google_inapp_id));
        txvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free groups skip billing entirely; priced ones reach download only through
                // onProductPurchased.
                if (StoreActivity2.isFree(google_inapp_id)) {
                    download();
                } else {
                    bp.purchase(ShirtsDetailActivity.this, google_inapp_id);
                }
            }
        });

        getShirtsList();
    }

    public void getShirtsList() {
        Map<String, String> params = new HashMap<>();
        // The group id is sent as league_detail_id, the same key the event team request uses for a
        // shirts group.
        params.put("league_detail_id", String.valueOf(shirtsGroup.getShirtsGroupId()));
        StoreActivity2.post("http://app-server.example/api/shirts/shirts_list", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray("result");
                    List<Shirts> shirtsList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.getJSONObject(i);
                        Shirts shirts = new Shirts();
                        // Only the ids and the two image URLs are kept for the grid.
                        shirts.setShirtsForList(json.getInt("league_detail_id"), json.getInt("shirts_id"),
                                json.getString("field_url"), json.getString("gk_url"));
                        shirtsList.add(shirts);
                    }
                    // A new adapter replaces the grid's contents once the response is parsed;
                    // before that the grid is empty.
                    gridView.setAdapter(new ShirtsDetailAdapter(ShirtsDetailActivity.this, shirtsList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    public void download() {
        Intent intent = new Intent(this, DownloadActivity.class);
        // DownloadActivity gets the whole group under the same key this screen was given.
        intent.putExtra("ShirtsGroup", shirtsGroup);
        startActivityForResult(intent, REQUEST_DOWNLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the purchase flow also arrive here; when the processor handles one, the
        // method returns before the download check.
        if (bp.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or a download not ending in RESULT_OK, leaves this screen open without
        // a result.
        if (requestCode == REQUEST_DOWNLOAD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        // The back label, a billing error and a finished download all go through finish, so each
        // of them starts SplashActivity when the screen came from a push.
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
