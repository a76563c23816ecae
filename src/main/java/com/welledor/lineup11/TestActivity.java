/*
 * Shows an anchored adaptive banner ad inside the parent frame. onCreate finds the frame, then
 * loadBanner creates an AdView, sizes it with getAdSize, adds it to the frame and starts loading
 * an ad.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TestActivity extends Activity {
    FrameLayout frmParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        frmParent = (FrameLayout)findViewById(R.id.parent);

        loadBanner();
    }

    public void loadBanner(){
        AdView mAdView = new AdView(this);
        // The size has to be set before loadAd. It is computed during onCreate, so the frame may
        // not have its width yet.
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        frmParent.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = frmParent.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size expects dp, so the pixel width is divided by the screen density. For
        // example, 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
