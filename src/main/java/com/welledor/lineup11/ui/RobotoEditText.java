/*
 * Material-styled edit text that applies one of three bundled Roboto Condensed typefaces from the
 * app's assets. The typeface is chosen by the first attribute of the RobotoTextView styleable in
 * XML.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.welledor.lineup_11.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RobotoEditText extends MaterialEditText {

    String roboto_bold = "font/RobotoCondensed-Bold.ttf";
    String roboto_light = "font/RobotoCondensed-Light.ttf";
    String roboto_regular = "font/RobotoCondensed-Regular.ttf";
    /**
     * The default font. The one-argument constructor uses it, and so does any attribute value
     * other than bold, light or regular, including a missing one where getString returns null.
     */
    String font = roboto_light;

    public RobotoEditText(Context context) {
        super(context);
        style(context);
    }

    /**
     * Field initializers run after super returns, so the font paths are set before this body reads
     * them. The TypedArray is recycled before style, which does not use it.
     */
    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        String roboto = a.getString(0);
        if ("bold".equals(roboto)) {
            font = roboto_bold;
        } else if ("light".equals(roboto)) {
            font = roboto_light;
        } else if ("regular".equals(roboto)) {
            font = roboto_regular;
        } else {
            font = roboto_light;
        }
        a.recycle();
        style(context);
    }

    /**
     * Makes the same selection as the two-argument constructor, but resolves attributes against
     * defStyle.
     */
    public RobotoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load the styles
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView, defStyle, 0);

        // Set Roboto Font
        String roboto = a.getString(0);
        if ("bold".equals(roboto)) {
            font = roboto_bold;
        } else if ("light".equals(roboto)) {
            font = roboto_light;
        } else if ("regular".equals(roboto)) {
            font = roboto_regular;
        } else {
            font = roboto_light;
        }

        // Clean up / recycle
        a.recycle();
        style(context);
    }

    /**
     * Loads the chosen font file from assets on every call and applies it; nothing is cached
     * between instances.
     */
    private void style(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), font);
        this.setTypeface(tf);
    }
}
