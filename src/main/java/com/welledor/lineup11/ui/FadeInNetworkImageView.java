/*
 * Plays a 250 ms fade from transparent to opaque each time a non-null bitmap is set; clearing the
 * image with null shows no animation.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView whose picture fades in when it arrives from the network.
 */
public class FadeInNetworkImageView extends NetworkImageView {
    private static final int FADE_IN_TIME_MS = 250;

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_IN_TIME_MS);
            // The animation runs on the whole view and starts over if another bitmap arrives
            // before it ends.
            startAnimation(fadeIn);
        }
    }
}
