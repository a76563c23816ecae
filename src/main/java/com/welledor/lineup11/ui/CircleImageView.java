/*
 * Clips the image to the largest circle centred in the view while the circle flag is set, and
 * draws it unchanged otherwise.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can clip its picture to a circle (photo shirts); it draws plainly otherwise.
 */
public class CircleImageView extends ImageView {
    private boolean isCircle = false;
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        // Redraws at once so the new shape shows without waiting for another change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle) {
            path.reset();
            // The path is rebuilt on every draw from the current size; in a 120x80 view the circle
            // has radius 40 at (60, 40).
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
