/*
 * Works as a pass-through entry point. On creation it gets the analytics instance and the database
 * handler, then starts SplashActivity and finishes itself, so it never shows a layout and is not
 * left on the back stack.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;

public class DescriptionActivity extends Activity {

    DatabaseHandler db;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        db = AppController.getDatabase();
        Intent intent = new Intent(DescriptionActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();

    }

}
