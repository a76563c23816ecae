/*
 * Shows the about screen, where each text row opens a web page, a dialog or a mail chooser, and a
 * switch turns notifications on or off. Link rows pass an address in the "url" extra to
 * WebViewActivity. The two purchase rows pass a DialogActivity type constant in the "type" extra.
 * Taps on the notification row and on the switch both go through the switch's listener, so every
 * change is saved to the database handler and followed by AppController.notificationSubscribe. The
 * switch is set from the stored flag only after that listener is attached.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.utils.Devices;

public class AboutActivity extends Activity {

    TextView txvHashTag, txvRemoveAds, txvRemoveWaterMark, txvFeedback,
            txvPrivacy, txvTerms;
    RelativeLayout relNoti;
    DatabaseHandler db;
    SwitchCompat switchCompat;
    String remove_ads = "remove_ads";
    String remove_watermark = "remove_watermark";
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Gets the shared database handler when the activity is constructed, before onCreate runs, so
     * the listeners and the initial switch state all use this one instance.
     */
    public AboutActivity() {
        db = AppController.getDatabase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        txvHashTag = (TextView) findViewById(R.id.txv_hashtag);
        txvRemoveAds = (TextView) findViewById(R.id.txv_remove_ads);
        txvRemoveWaterMark = (TextView) findViewById(R.id.txv_remove_watermark);
        txvFeedback = (TextView) findViewById(R.id.txv_feedback);
        txvPrivacy = (TextView) findViewById(R.id.txv_privacy);
        txvTerms = (TextView) findViewById(R.id.txv_terms);
        relNoti = (RelativeLayout) findViewById(R.id.rel_notification);
        switchCompat = (SwitchCompat) findViewById(R.id.switchCompat);

        // Opens the hashtag search inside the app, since WebViewActivity reads its address from
        // the "url" extra.
        txvHashTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://twitter.com/search?f=images&vertical=default&q=%23lineup11&src=typd");
                startActivity(intent);

            }
        });
        txvRemoveAds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DialogActivity picks its content from the "type" extra, and the watermark row
                // below differs only in the constant it passes.
                Intent intent = new Intent(AboutActivity.this, DialogActivity.class);
                intent.putExtra("type", DialogActivity.DIALOG_TYPE_REMOVE_ADS);
                startActivity(intent);
            }
        });
        txvRemoveWaterMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, DialogActivity.class);
                intent.putExtra("type", DialogActivity.DIALOG_TYPE_REMOVE_WATERMARK);
                startActivity(intent);
            }
        });
        txvFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail messages.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@company.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // The body text is whatever Devices.getText returns for the given label, built
                // from the application context rather than the activity.
                Devices device = new Devices(getApplicationContext());
                String message = device.getText("LINEUP11");
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    // Wrapping the intent in a chooser makes the user pick the mail app each time
                    // instead of launching a default one directly.
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_mail)));
                } catch (ActivityNotFoundException ex) {
                    // No mail client available; ignore.
                }
            }
        });
        txvPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.company.example/privacy/app");
                startActivity(intent);

            }
        });
        txvTerms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.company.example/terms/app");
                startActivity(intent);
            }
        });

        relNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the switch, which fires the checked-change
                // listener, so the subscription is saved in only one place.
                switchCompat.setChecked(!switchCompat.isChecked());
            }
        });

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved first, so the flag is already stored when
                // notificationSubscribe runs.
                db.setIsSubscribe(isChecked);
                AppController.notificationSubscribe();


            }
        });

        // This runs after the listener is attached, and setChecked fires the listener only when
        // the state really changes. If the stored flag differs from the switch's state in the
        // layout, restoring it writes the same value back and calls notificationSubscribe once
        // more.
        if (db.getIsSubscribe()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }


    }


}
