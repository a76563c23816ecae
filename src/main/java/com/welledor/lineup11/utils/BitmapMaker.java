package com.welledor.lineup11.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Turns an image name into a Bitmap, synchronously. Built-in images are drawables named by the
 * path; downloaded and photo images are files. Returns null when neither exists.
 */
public class BitmapMaker {
    Context mContext;

    public BitmapMaker(Context context) {
        this.mContext = context;
    }

    public Bitmap getBitmapNew(int groupId, String path) {
        if (path == null) return null;
        int resId = mContext.getResources().getIdentifier(path, "drawable", mContext.getPackageName());
        if (resId != 0) {
            return BitmapFactory.decodeResource(mContext.getResources(), resId);
        }
        // Negative groups are built in: they have no files.
        if (groupId < 0 || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Shirts (type 1) are found the same way as stadiums and icons.
     */
    public Bitmap getBitmapNew(int groupId, String path, int type) {
        return getBitmapNew(groupId, path);
    }
}
