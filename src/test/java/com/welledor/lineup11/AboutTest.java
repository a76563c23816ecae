/*
 * Robolectric tests for the About screen and two small screens. The first test opens About from a
 * new lineup and checks that its rows open web pages in WebViewActivity, start a mail chooser and
 * toggle the push subscription, both in the database and in the Parse installation's channel list.
 * The second checks that the description screen hands over to the splash and finishes, and that
 * the test screen holds a single ad banner.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;
import com.parse.ParseInstallation;
import com.welledor.lineup11.model.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Clicks a row, checks that the next started activity is WebViewActivity and returns the URL
     * it was given.
     */
    private static String opened(Activity about, int row) {
        about.findViewById(row).performClick();
        Intent intent = Host.nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static boolean subscribed(String channel) {
        List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        // A missing channel list counts as not subscribed.
        return channels != null && channels.contains(channel);
    }

    @Test
    public void theAboutRowsOpenPagesAndMailAndTheSwitchSetsThePushSubscription() {
        MainActivity main = LineupSteps.newLineup("Rovers");
        main.findViewById(R.id.txv_about).performClick();
        Activity about = Host.follow(main);

        // The hashtag page shows in the web view.
        about.findViewById(R.id.txv_hashtag).performClick();
        Activity web = Host.follow(about);
        String hashtag = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page the web view loaded must be exactly the URL it was started with.
        assertEquals(web.getIntent().getStringExtra("url"), hashtag);
        assertTrue(hashtag.contains("q=%23lineup11"));
        assertEquals("https://www.company.example/privacy/app", opened(about, R.id.txv_privacy));
        assertEquals("https://www.company.example/terms/app", opened(about, R.id.txv_terms));

        about.findViewById(R.id.txv_feedback).performClick();
        Intent chooser = Host.nextStarted(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(about.getString(R.string.send_mail), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail text carries the footer from Devices.getText, which names the app and its
        // version.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("LINEUP11 1.2.2"));

        // The switch starts on; the row flips it, stores it and (un)subscribes the push channel.
        DatabaseHandler db = AppController.getDatabase();
        String channel = db.getPushChannel();
        SwitchCompat notify = about.findViewById(R.id.switchCompat);
        assertTrue(notify.isChecked());
        about.findViewById(R.id.rel_notification).performClick();
        assertFalse(db.getIsSubscribe());
        about.findViewById(R.id.rel_notification).performClick();
        assertTrue(db.getIsSubscribe());
        // The channel list changes in the background, so the test waits for it rather than
        // checking at once.
        Host.waitFor(() -> subscribed(channel));
        about.findViewById(R.id.rel_notification).performClick();
        Host.waitFor(() -> !subscribed(channel));
        // A freshly started About screen reads the stored flag, so its switch now shows off.
        assertFalse(((SwitchCompat) Host.start(AboutActivity.class).findViewById(R.id.switchCompat)).isChecked());
    }

    @Test
    public void theDescriptionForwardsToTheSplashAndTheTestScreenHoldsItsBanner() {
        Activity description = Host.start(DescriptionActivity.class);
        assertEquals(SplashActivity.class.getName(), Host.nextStarted(description).getComponent().getClassName());
        // The description screen finishes itself after starting the splash.
        assertTrue(description.isFinishing());

        ViewGroup frame = Host.start(TestActivity.class).findViewById(R.id.parent);
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);
    }
}
