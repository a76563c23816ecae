/*
 * Tests the store against a local content server: the what's-new banner, downloading a free shirts
 * group and a free stadium group, a priced group going to billing, failed downloads, a group
 * opened from a push, and the remove-ads and remove-watermark dialogs. Each test starts
 * ContentServer on a free port, serving the DATA tree, and points the JVM's HTTP proxy properties
 * at it; the properties are cleared and the server stopped after each test. The helpers build the
 * first lineup, wait for server lists to fill a view, and read row text, so each test can begin at
 * the screen it needs.
 */
package com.welledor.lineup11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welledor.lineup11.adapter.LeagueDetailAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.ui.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import server.ContentServer;

/**
 * The store against the content server's stand-in, which each test starts on a free port; the
 * JVM's proxy setting sends the app's requests to the server's and the CDNs' hosts there.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Files are stored under a folder per host, then the request path, as the byte checks below
     * show.
     */
    private static final Path DATA = Paths.get("stubs/server/data");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back for the proxy
        // setting.
        server = ContentServer.start(0, DATA);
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
        // The team keeps its default player count; only its name is typed before Done.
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

        // Five seconds on the clock lets the main screen make its what's-new request; the wait
        // ends once the server's newest group, 43, is stored.
        Host.advance(5000);
        Host.waitFor(() -> db.getLastShirtsGroupId() == 43);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        Intent store = Host.nextStarted(main);
        assertEquals(StoreActivity2.class.getName(), store.getComponent().getClassName());
        assertEquals("SHIRTS", store.getStringExtra("type"));
    }

    /** Waits for the server's list to fill the view, and returns how many rows it has. */
    static int rows(AbsListView list, int count) {
        // Waits until the adapter exists and has exactly the expected count; it returns that count
        // so callers can use it in place.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return count;
    }

    static String text(AbsListView list, int position, int id) {
        // Builds a fresh row view for the position and reads one TextView in it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The store's first league (North League): a free group, then a priced one. */
    static ListView openNorthLeague(Activity store) {
        ListView list = store.findViewById(R.id.listView);
        rows(list, 3);
        assertEquals("North League", text(list, 0, R.id.txv_league));
        Host.clickRow(list, 0);
        // Tapping the league swaps the list's adapter to LeagueDetailAdapter with the league's two
        // groups.
        Host.waitFor(() -> list.getAdapter() instanceof LeagueDetailAdapter && list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void aFreeShirtsGroupIsDownloadedStoredAndShownOnTheMainScreen() throws Exception {
        Activity main = openMain();
        DatabaseHandler db = AppController.getDatabase();
        HorizontalListView navShirts = main.findViewById(R.id.listView);
        // The main screen's shirts bar count before the download; it should grow by one.
        int groups = navShirts.getAdapter().getCount();

        main.findViewById(R.id.txv_store).performClick();
        Activity store = Host.follow(main);
        ListView list = openNorthLeague(store);
        assertEquals("North clubs", text(list, 0, R.id.txv_league_detail_name));
        assertEquals("free", text(list, 0, R.id.txv_league_detail_price));
        // The priced group shows "-" as its price.
        assertEquals("-", text(list, 1, R.id.txv_league_detail_price));

        Host.clickRow(list, 0);
        Activity detail = Host.follow(store);
        rows(detail.findViewById(R.id.gridView), 3);
        detail.findViewById(R.id.txv_get).performClick();
        Activity download = Host.follow(detail);
        assertEquals(DownloadActivity.class, download.getClass());
        // DownloadActivity finishes itself when the download ends.
        Host.waitFor(download::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        assertEquals("100%", ((TextView) download.findViewById(R.id.txv_progress)).getText().toString());

        // The shirts are stored with the files that were written under the app's files.
        List<Shirts> shirts = db.getShirtsList(41);
        assertEquals(3, shirts.size());
        assertEquals(411, shirts.get(0).getShirtsId());
        File field = new File(shirts.get(0).getFieldPath());
        // Downloaded files are written under the app's files folder, and their bytes match the
        // server's.
        assertTrue(field.getPath().startsWith(download.getFilesDir().getPath()));
        assertArrayEquals(Files.readAllBytes(DATA.resolve("cdn.shirts.example/shirts/41/411_0.png")), Files.readAllBytes(field.toPath()));
        assertTrue(new File(shirts.get(2).getGkPath()).isFile());

        // Each result is handed back one screen at a time, and each screen passes RESULT_OK on
        // down to the main screen.
        Host.returnResult(download, detail);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Host.returnResult(detail, store);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        Host.returnResult(store, main);
        assertEquals(groups + 1, navShirts.getAdapter().getCount());
    }

    @Test
    public void aFreeStadiumGroupIsStoredWithItsPicturesAndVersusGrounds() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("type", "STADIUM");
        // The store opens straight on stadiums when started with the "STADIUM" type extra.
        Activity store = Host.start(StoreActivity2.class, intent);
        ListView list = store.findViewById(R.id.listView);
        rows(list, 2);
        assertEquals("free", text(list, 0, R.id.txv_stadium_group_price));
        assertEquals("-", text(list, 1, R.id.txv_stadium_group_price));

        Host.clickRow(list, 0);
        Activity detail = Host.follow(store);
        rows(detail.findViewById(R.id.listView), 2);
        detail.findViewById(R.id.txv_get).performClick();
        Activity download = Host.follow(detail);
        Host.waitFor(download::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());

        List<Stadium> stadiums = AppController.getDatabase().getStadiumList(11);
        assertEquals(2, stadiums.size());
        assertEquals("#1A3442", stadiums.get(0).getNavColor());
        String pic = stadiums.get(1).getPicPath();
        // The stadium picture's bytes match the server's file.
        assertArrayEquals(Files.readAllBytes(DATA.resolve("cdn.app-assets.example/stadium/112.png")), Files.readAllBytes(Paths.get(pic)));
        // The name the versus screen reads its ground from.
        assertTrue(new File(pic.substring(0, pic.length() - 4) + "_vs.png").isFile());
    }

    @Test
    public void aPricedGroupGoesToBillingWhichAnswersUnpaidAndNothingIsGranted() {
        Intent intent = new Intent();
        intent.putExtra("type", "SHIRTS");
        Activity store = Host.start(StoreActivity2.class, intent);
        Host.clickRow(openNorthLeague(store), 1);
        Activity detail = Host.follow(store);
        // The Get button shows the group's price, here "-".
        assertEquals("Get - -", ((TextView) detail.findViewById(R.id.txv_get)).getText().toString());

        detail.findViewById(R.id.txv_get).performClick();
        Host.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        // No download screen is started, and group 42 is not stored.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(AppController.getDatabase().isExistShirtsGroup(42));
    }

    @Test
    public void aFailedDownloadLeavesTheDatabaseUnchanged() {
        DatabaseHandler db = AppController.getDatabase();
        // An icon the CDN does not have.
        ShirtsGroup group = new ShirtsGroup();
        // The icon-over path names a file the server does not have.
        group.setShirtsGroup(2, 43, "South clubs", "2016", "/group/43_icon_n.png", "/group/none.png",
                "/shirts/43/431_0.png", 0, 1, "", "free");
        Intent intent = new Intent();
        intent.putExtra("ShirtsGroup", group);
        Activity download = Host.start(DownloadActivity.class, intent);
        Host.waitFor(download::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(download).getResultCode());
        assertFalse(db.isExistShirtsGroup(43));
        assertTrue(db.getShirtsList(43).isEmpty());

        // The server cannot be reached.
        server.stop(0);
        group.setShirtsGroup(2, 43, "South clubs", "2016", "/group/43_icon_n.png", "/group/43_icon_a.png",
                "/shirts/43/431_0.png", 0, 1, "", "free");
        intent.putExtra("ShirtsGroup", group);
        download = Host.start(DownloadActivity.class, intent);
        Host.waitFor(download::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(download).getResultCode());
        assertFalse(db.isExistShirtsGroup(43));
    }

    @Test
    public void aGroupFromAPushShowsItsShirtsAndOpensTheAppWhenClosed() {
        // As the push receiver builds it: a free group's price is empty.
        ShirtsGroup group = new ShirtsGroup();
        // An empty price, as a push builds it, is shown as "free" on the Get button.
        group.setShirtsGroup(3, 32, "EURO", "2016", "/group/32_icon_n.png", "/group/32_icon_a.png",
                "/shirts/32/3201_0.png", 0, 0, "", "");
        Intent intent = new Intent();
        intent.putExtra("ShirtsGroup", group);
        intent.putExtra("is_notification", true);
        Activity detail = Host.start(ShirtsDetailActivity.class, intent);
        rows(detail.findViewById(R.id.gridView), 3);
        assertEquals("Get - free", ((TextView) detail.findViewById(R.id.txv_get)).getText().toString());

        detail.findViewById(R.id.txv_back).performClick();
        // Opened from a notification with the app closed, back starts the splash.
        assertEquals(SplashActivity.class.getName(), Host.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void removeAdsAndRemoveWatermarkOpenTheirPurchaseDialogsAndStayUnbought() {
        DatabaseHandler db = AppController.getDatabase();
        Activity about = Host.start(AboutActivity.class);

        about.findViewById(R.id.txv_remove_ads).performClick();
        Activity ads = Host.follow(about);
        // The remove-ads dialog is told its type through the "type" extra.
        assertEquals(DialogActivity.DIALOG_TYPE_REMOVE_ADS, ads.getIntent().getIntExtra("type", 0));
        ads.findViewById(R.id.txv_purchase).performClick();
        Host.waitFor(ads::isFinishing);
        // Purchasing returns unpaid, so the ads flag stays false.
        assertFalse(db.getIsPurchaseAds());

        about.findViewById(R.id.txv_remove_watermark).performClick();
        Activity watermark = Host.follow(about);
        assertEquals(DialogActivity.DIALOG_TYPE_REMOVE_WATERMARK, watermark.getIntent().getIntExtra("type", 0));
        watermark.findViewById(R.id.txv_restore).performClick();
        Host.waitFor(watermark::isFinishing);
        // Restoring finds no purchase, so the watermark flag stays false.
        assertFalse(db.getIsPurchaseWaterMark());
    }
}
