package com.welledor.lineup11.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads a shirt into an ImageView in the background: a drawable by name, or a photo file, which
 * is cut to a circle.
 */
public class BitmapLoader {
    Context mContext;

    public BitmapLoader(Context context) {
        this.mContext = context;
    }

    public void loadBitmap(ImageView target, int shirtsGroupId, String path, int type) {
        int resId = mContext.getResources().getIdentifier(path, "drawable", mContext.getPackageName());
        if (resId != 0) {
            Glide.with(mContext).load(resId).into(target);
        } else if (new File(path).exists()) {
            Glide.with(mContext).load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(target);
        }
    }
}
