/*
 * Scales the drawable by one factor so it fills the view both ways, centres it horizontally and
 * lines up its bottom edge with the view's, cutting any excess off the top.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that, once crop() is called, scales its picture to cover the view and keeps the
 * bottom part, as utils.BottomCropTransform does for Glide.
 */
public class BottomCropImageView extends ImageView {
    private boolean isCrop = false;

    public BottomCropImageView(Context context) {
        super(context);
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void crop() {
        isCrop = true;
        setScaleType(ScaleType.MATRIX);
        // The matrix is only computed in setFrame, so a layout pass is requested to apply it.
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        if (isCrop && drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = r - l;
            int height = b - t;
            float scale = Math.max((float) width / drawable.getIntrinsicWidth(),
                    (float) height / drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // For a 100x100 view and a 50x100 drawable, scale is max(2, 1) = 2, the x shift is
            // (100 - 100) / 2 = 0 and the y shift 100 - 200 = -100, so the top half is hidden.
            matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                    height - drawable.getIntrinsicHeight() * scale);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
