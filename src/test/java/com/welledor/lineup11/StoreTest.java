package com.welledor.lineup11;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.welledor.lineup11.model.DatabaseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.ContentServer;

/**
 * The store against the content server's stand-in, which each test starts on a free port; the
 * JVM's proxy setting sends the app's requests to the server's and the CDNs' hosts there.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** A new user's first lineup, as the launcher makes it: the main screen it leads to. */
    static Activity openMain() {
        Activity splash = Host.start(SplashActivity.class);
        Activity setting = Host.follow(splash);
        ((EditText) setting.findViewById(R.id.edt_title)).setText("Rovers");
        setting.findViewById(R.id.txv_done).performClick();
        Host.returnResult(setting, splash);
        return Host.follow(splash);
    }

    @Test
    public void whatsNewFromTheServerShowsTheBannerThatOpensTheShirtsStore() {
        Activity main = openMain();
        DatabaseHandler db = AppController.getDatabase();
        View banner = main.findViewById(R.id.rel_new_item);

        Host.advance(5000);
        Host.waitFor(() -> db.getLastShirtsGroupId() == 43);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        Intent store = Host.nextStarted(main);
        assertEquals(StoreActivity2.class.getName(), store.getComponent().getClassName());
        assertEquals("SHIRTS", store.getStringExtra("type"));
    }
}
