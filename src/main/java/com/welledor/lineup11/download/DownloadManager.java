/*
 * Downloads URLs to files in the order they are added, on one background thread, and reports each
 * download's progress and outcome on the main thread under the id add() returned. Each task loops:
 * it runs an attempt with the policy's current timeout, and on an IOException it deletes the file
 * and asks the policy for another try. When the policy throws RetryError, the failure is reported
 * with the last attempt's message.
 */
package com.welledor.lineup11.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files one after another on a worker thread. Each download gets an id, and its
 * progress, completion or failure is reported with that id to its DownloadStatusListener on the
 * main thread. A failed attempt is tried again for as long as its RetryPolicy allows; a file that
 * fails is deleted.
 */
public class DownloadManager {

    public static final int ERROR_IO = 1;

    /**
     * A single thread means a download starts only after every earlier one has finished or failed.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastId = 0;

    public int add(final String url, final File destination, final RetryPolicy retryPolicy,
                   final DownloadStatusListener listener) {
        // Ids start at 1 and are returned before the download begins, so the caller can match
        // later callbacks to this call.
        final int id = ++lastId;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // The timeout is read anew for each attempt, so a timeout grown by retry()
                        // applies to the next one; with DefaultRetryPolicy the first try uses 5000
                        // ms and the single retry 10000 ms.
                        download(id, url, destination, retryPolicy.getCurrentTimeout(), listener);
                        handler.post(new Runnable() {
                            public void run() { listener.onDownloadComplete(id); }
                        });
                        return;
                    } catch (final IOException e) {
                        destination.delete();
                        try {
                            retryPolicy.retry();
                        } catch (RetryError retryError) {
                            handler.post(new Runnable() {
                                public void run() { listener.onDownloadFailed(id, ERROR_IO, e.getMessage()); }
                            });
                            return;
                        }
                    }
                }
            }
        });
        return id;
    }

    public void release() {
        // Queued downloads that have not started are dropped and never report to their listeners.
        executor.shutdownNow();
    }

    private void download(final int id, String url, File destination, int timeout,
                          final DownloadStatusListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            final long total = conn.getContentLength();
            destination.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long downloaded = done;
                    // With a known length of 8192 and 4096 bytes written, progress is 50; an
                    // unknown length (-1) keeps it at 0.
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    handler.post(new Runnable() {
                        public void run() { listener.onProgress(id, total, downloaded, progress); }
                    });
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
