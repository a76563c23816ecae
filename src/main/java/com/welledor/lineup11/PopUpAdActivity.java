/*
 * Activity whose creation only runs the superclass onCreate(); it sets no layout, and none of its
 * database, resizer or view fields is assigned.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.utils.Resize;

public class PopUpAdActivity extends Activity {
    DatabaseHandler db;

    Resize resizer;

    LinearLayout linAd;
    ImageView imvAdTop, imvAdBottom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
