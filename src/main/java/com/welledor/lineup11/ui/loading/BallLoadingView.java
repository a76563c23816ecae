package com.welledor.lineup11.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws four red circles in a row. Each circle's scale and alpha come from the same index in
 * scaleFloats and alphas; both default to full size and fully opaque.
 */
public class BallLoadingView extends  View {
    public static final float SCALE = 1.0f;
    public static final int ALPHA = 255;
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE, SCALE};
    int[] alphas = new int[]{ALPHA, ALPHA, ALPHA, ALPHA};


    public BallLoadingView(Context context) {
        super(context);
    }

    public BallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Eight radii plus three 4px gaps equal the width. For example, a width of 92 gives a
        // radius of 10.
        float radius = (getWidth() - 12) / 8.0f;
        // getWidth() / 2 is integer division, so an odd width loses half a pixel. Circle 0 sits
        // one and a half diameters plus one and a half gaps left of the middle.
        float x = getWidth() / 2 - (3 * radius + 6);
        float y = getHeight() / 2;
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // Each circle's translate and scale are undone by restore(), so they never build up
            // across iterations.
            canvas.save();

            float translateX = x + radius * 2 * i + i * 4;
            canvas.translate(translateX, y);
            float scale = scaleFloats[i];
            // Scaling comes after the translate, so each circle shrinks around its own centre.
            canvas.scale(scale, scale);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }


    }

}
