/*
 * Shows a notification on the app's own channel with title, text, sub text and an optional large
 * icon; tapping it opens the given intent and dismisses the notification.
 */
package com.welledor.lineup11.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welledor.lineup11.R;

/**
 * Posts a push as a notification whose tap starts the given intent.
 */
public class NotificationUtils {
    public static final String CHANNEL_ID = "lineup11_push";
    /**
     * One fixed id means each new notification replaces the one still shown.
     */
    public static final int NOTIFICATION_ID = 100;

    Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    public void showNotificationMessage(String title, String message, String subMessage, Bitmap largeIcon, Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel; creating one with an existing id adds no second
            // channel, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(subMessage)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
