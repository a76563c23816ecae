/*
 * Tests that a push intent sent to PushReceiver posts a notification, and that tapping it opens
 * the matching detail screen with its group. Each test starts a local HttpServer and points the
 * JVM's HTTP proxy properties at it, so the push's icon URL is fetched from that server whatever
 * host it names. push() puts the JSON in the "com.parse.Data" extra and broadcasts it to the
 * receiver. The tests then move the clock forward in 100 ms steps until the notification shadow
 * reports a posted notification.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.service.PushReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Created in serveIcons and stopped in stopServing, so each test has its own server on its own
     * port.
     */
    private HttpServer cdn;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's NotificationManager; size() counts what has been posted during the
     * current test.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The icons' server: every http request goes to it; it has one icon, anything else is 404. */
    @Before
    public void serveIcons() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/ic_launcher.png"));
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().toString().endsWith("/push/icon.png");
            // A length of -1 sends the headers with no body, which the 404 case needs.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? icon.length : -1);
            if (found) try (OutputStream out = exchange.getResponseBody()) {
                out.write(icon);
            }
            // Closing the exchange ends it on both paths, including the 404 path, which opens no
            // body stream.
            exchange.close();
        });
        cdn.start();
        // Plain http connections in this JVM now go through the local server; stopStopping clears
        // both properties so they do not reach later test classes.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(cdn.getAddress().getPort()));
    }

    @After
    public void stopServing() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        cdn.stop(0);
    }

    /** Parse's push intent, delivered to the manifest's receiver as Parse's service would. */
    private void push(JSONObject data) {
        // The explicit component makes the broadcast reach only PushReceiver.
        Intent intent = new Intent("com.parse.push.intent.RECEIVE")
                .putExtra("com.parse.Data", data.toString())
                .setComponent(new ComponentName(app, PushReceiver.class));
        app.sendBroadcast(intent);
        Host.idle();
    }

    /**
     * Only push_icon varies between callers; the test reads league_detail_id 45 and
     * league_detail_nm "Premier" back as the group's id and name.
     */
    private static JSONObject shirtsPush(String icon) throws Exception {
        return new JSONObject().put("push_type", "SHIRTS").put("push_title", "New shirts").put("push_icon", icon)
                .put("league_id", 3).put("league_detail_id", 45).put("league_detail_nm", "Premier")
                .put("season", "2026").put("icon_url", "/i/45_n.png").put("icon_over_url", "/i/45_a.png")
                .put("field_url", "/f/45.png").put("google_inapp_id", "shirts_45");
    }

    @Test
    public void aShirtsPushPostsANotificationThatOpensItsShirtsGroup() throws Exception {
        // The path ends in "/push/icon.png", so the local server answers 200 with the icon bytes.
        push(shirtsPush("http://cdn.app-assets.example/push/icon.png"));
        // The image loader hands its answers over in batches, 100 ms apart.
        Host.waitFor(() -> {
            // Each poll moves the clock one 100 ms batch forward, and waiting stops once exactly
            // one notification is posted.
            Host.advance(100);
            return notifications.size() == 1;
        });

        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("New shirts", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.push_message), posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.push_sub_message), posted.extras.getString(Notification.EXTRA_SUB_TEXT));
        // The icon was served, so the notification carries it as its large icon.
        assertNotNull(posted.getLargeIcon());
        // The saved intent is the Intent that the notification's PendingIntent wraps.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ShirtsDetailActivity.class.getName(), tap.getComponent().getClassName());
        ShirtsGroup group = (ShirtsGroup) tap.getSerializableExtra("ShirtsGroup");
        assertEquals(45, group.getShirtsGroupId());
        assertEquals("Premier", group.getShirtsGroupName());
        assertTrue(tap.getBooleanExtra("is_notification", false));
    }

    @Test
    public void anotherTypeOpensItsStadiumGroupEvenWithoutItsIconAndAPushMissingAKeyShowsNothing() throws Exception {
        // This first payload has no rand_stadium_id, and its icon path gets a 404 from the server.
        JSONObject stadium = new JSONObject().put("push_type", "STADIUM").put("push_title", "New stadiums")
                .put("push_icon", "http://cdn.app-assets.example/push/gone.png").put("stadium_group_id", 7)
                .put("stadium_group_nm", "Arenas").put("google_inapp_id", "stadium_7").put("pic_url", "/s/7.png")
                .put("icon_url", "/s/7_n.png").put("icon_over_url", "/s/7_a.png");
        push(stadium);
        // A full second is well past several 100 ms batches, so no notification at this point
        // means the payload missing a key was dropped.
        Host.advance(1000);
        assertEquals(0, notifications.size());

        // put changes the same object and returns it, so the second push carries every earlier key
        // plus rand_stadium_id 70.
        push(stadium.put("rand_stadium_id", 70));
        Host.waitFor(() -> {
            Host.advance(100);
            return notifications.size() == 1;
        });
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("New stadiums", posted.extras.getString(Notification.EXTRA_TITLE));
        // The 404 icon does not stop the notification; it is posted without a large icon.
        assertNull(posted.getLargeIcon());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(StadiumDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The stadium extra's key begins with a lower-case "s", unlike the "ShirtsGroup" key.
        StadiumGroup group = (StadiumGroup) tap.getSerializableExtra("stadiumGroup");
        assertEquals(7, group.getStadiumGroupId());
        assertEquals(70, group.getRandStadiumId());
        assertTrue(tap.getBooleanExtra("is_notification", false));
    }
}
