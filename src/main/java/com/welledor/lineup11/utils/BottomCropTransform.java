/*
 * Glide transformation that scales a bitmap to fill the requested size and crops away the top,
 * keeping the bottom edge; images already at the target size are returned unchanged.
 */
package com.welledor.lineup11.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BottomCropTransform extends BitmapTransformation {

    private static final String ID = "com.yourapp.glide.BottomCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        // The larger factor makes the image cover both dimensions. Example: 400x800 into 200x200
        // gives max(0.5, 0.25) = 0.5, so the image becomes 200x400.
        float scale = Math.max((float) outWidth / toTransform.getWidth(),
                (float) outHeight / toTransform.getHeight());

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // Shift the image up so that its bottom part stays visible
        float dy = -(int) (toTransform.getHeight() * scale - outHeight);
        // For that example dy = -(400 - 200) = -200, so rows 200 to 399 of the scaled image are
        // drawn; there is no horizontal shift, so wider images keep their left side.
        matrix.postTranslate(0, dy);

        Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BottomCropTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        // A fixed value for every instance, matching equals, which treats all instances as the
        // same transformation for Glide's cache.
        return 274495354;
    }
}
