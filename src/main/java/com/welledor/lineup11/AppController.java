/*
 * Application-wide objects built once per process: onCreate stores this instance and the
 * DatabaseHandler in static fields, sets up Resize and then Parse from manifest metadata, so
 * getInstance and getDatabase return null until it has run. The Volley RequestQueue and the
 * ImageLoader on top of it are created on first request and then reused. Every request made
 * through addToRequestQueue goes into that one queue. notificationSubscribe reads both the channel
 * and the on/off flag from the database, so it relies on db having been set in onCreate.
 */
package com.welledor.lineup11;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParsePush;
import com.parse.SaveCallback;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.utils.Resize;

/**
 * Holds what every screen shares: the one database, the Volley queue with its image loader, and
 * the push subscription. The database is made in onCreate, before any activity is built.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;
    private static DatabaseHandler db;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        db = new DatabaseHandler(this);
        // Every re.size() afterwards scales from the 1080 px base to this screen's width.
        new Resize(this);
        initParse();
    }

    private void initParse() {
        try {
            // GET_META_DATA is required for metaData to be filled; the three values come from
            // manifest meta-data entries with these keys. If the lookup throws, the error is only
            // logged and Parse is not initialised.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Parse.initialize(new Parse.Configuration.Builder(this)
                    .applicationId(meta.getString("com.parse.APPLICATION_ID"))
                    .clientKey(meta.getString("com.parse.CLIENT_KEY"))
                    .server(meta.getString("com.parse.SERVER_URL"))
                    .build());
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no Parse settings", e);
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static DatabaseHandler getDatabase() {
        return db;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context on the first call, so the shared queue holds no
            // reference to an activity; later calls return the same queue.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so a tag cannot tell one screen's requests from
        // another's.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // The limit counts bytes because sizeOf returns each bitmap's byte count. For example,
            // 8 * 1024 * 1024 is 8,388,608 bytes, so about eight 500 x 500 ARGB_8888 bitmaps
            // (1,000,000 bytes each) fit before the least recently used one is evicted.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            // The LRU cache is reachable only through this URL-keyed ImageCache; loader and cache
            // are created together, once.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    /**
     * Subscribes to this install's push channel while notifications are on, and unsubscribes when
     * they are off. A failure to reach the push server is only logged.
     */
    public static void notificationSubscribe() {
        String channel = db.getPushChannel();
        SaveCallback callback = new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) Log.e(TAG, "push channel " + channel + ": " + e.getMessage());
            }
        };
        if (db.getIsSubscribe()) {
            ParsePush.subscribeInBackground(channel, callback);
        } else {
            ParsePush.unsubscribeInBackground(channel, callback);
        }
    }
}
