/*
 * Plain text view that applies a bundled Roboto Condensed typeface from assets. The typeface is
 * chosen from XML through the first attribute of the RobotoTextView styleable, or later through
 * setRobotoStyle.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welledor.lineup_11.R;

public class RobotoTextView extends TextView {

    String roboto_bold = "font/RobotoCondensed-Bold.ttf";
    String roboto_light = "font/RobotoCondensed-Light.ttf";
    String roboto_regular = "font/RobotoCondensed-Regular.ttf";
    /**
     * Light is the default, used by the one-argument constructor when no style attribute is
     * available.
     */
    String font = roboto_light;

    public RobotoTextView(Context context) {
        super(context);
        style(context);
    }

    /**
     * Reads index 0 of the styleable as the style name and passes it to setRobotoStyle; a null or
     * unknown name falls back to light.
     */
    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load the styles
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);

        // Set Roboto Font
        setRobotoStyle(a.getString(0));

        // Clean up / recycle
        a.recycle();
        style(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load the styles
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView, defStyle, 0);

        // Set Roboto Font
        setRobotoStyle(a.getString(0));

        // Clean up / recycle
        a.recycle();
        style(context);
    }

    /*
     * Set the textview's roboto font style
     */
    public void setRobotoStyle(String roboto) {
        // Any string other than bold, light or regular, including null, maps to light. The font is
        // applied at once, so calling setRobotoStyle("bold") at runtime switches the text to the
        // Bold file immediately.
        if ("bold".equals(roboto)) {
            font = roboto_bold;
        } else if ("light".equals(roboto)) {
            font = roboto_light;
        } else if ("regular".equals(roboto)) {
            font = roboto_regular;
        } else {
            font = roboto_light;
        }
        style(getContext());
    }

    /**
     * Loads the font file from assets on every call instead of sharing one typeface between views.
     */
    private void style(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), font);
        this.setTypeface(tf);
    }
}
