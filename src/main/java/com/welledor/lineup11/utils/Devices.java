/*
 * Builds a footer for the feedback text naming the app and its version, the device maker and
 * model, the Android release and API level, and the default locale.
 */
package com.welledor.lineup11.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Describes this device and app for the feedback mail.
 */
public class Devices {
    Context mContext;

    public Devices(Context context) {
        this.mContext = context;
    }

    public String getText(String appName) {
        // Stays empty when the package lookup fails, so the footer still builds.
        String version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Leading blank lines and the dashes keep the footer apart from what the user types above
        // it.
        return "\n\n\n-----\n"
                + "App: " + appName + " " + version + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Language: " + Locale.getDefault().toString() + "\n";
    }
}
