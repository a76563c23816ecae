/*
 * Stand-in bridge for the old support library's AppCompatEditText, which MaterialEditText extends.
 * The real appcompat-v7's resources cannot be merged with androidx's by aapt v1, so this class hands
 * MaterialEditText on to androidx's AppCompatEditText.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
