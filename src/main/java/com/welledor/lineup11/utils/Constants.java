package com.welledor.lineup11.utils;

import com.welledor.lineup11.R;

public class Constants {
    /**
     * Status icons by player_status_id, shown 21 to a page. Id 0 is "no status" and is never drawn.
     */
    public static final int[] status_icon_list = {
            R.drawable.ic_status_0, R.drawable.ic_status_1, R.drawable.ic_status_2, R.drawable.ic_status_3, R.drawable.ic_status_4, R.drawable.ic_status_5, R.drawable.ic_status_6,
            R.drawable.ic_status_7, R.drawable.ic_status_8, R.drawable.ic_status_9, R.drawable.ic_status_10, R.drawable.ic_status_11, R.drawable.ic_status_12, R.drawable.ic_status_13,
            R.drawable.ic_status_14, R.drawable.ic_status_15, R.drawable.ic_status_16, R.drawable.ic_status_17, R.drawable.ic_status_18, R.drawable.ic_status_19, R.drawable.ic_status_20,
            R.drawable.ic_status_21, R.drawable.ic_status_22, R.drawable.ic_status_23, R.drawable.ic_status_24, R.drawable.ic_status_25, R.drawable.ic_status_26, R.drawable.ic_status_27,
            R.drawable.ic_status_28, R.drawable.ic_status_29, R.drawable.ic_status_30, R.drawable.ic_status_31, R.drawable.ic_status_32, R.drawable.ic_status_33, R.drawable.ic_status_34,
            R.drawable.ic_status_35, R.drawable.ic_status_36, R.drawable.ic_status_37, R.drawable.ic_status_38, R.drawable.ic_status_39, R.drawable.ic_status_40, R.drawable.ic_status_41
    };

    /**
     * Team sizes offered in the player count dialog, from 19 down to 2, so count n sits at 19 - n.
     */
    public static final int[] player_cnt_list = {19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * Share themes: [0] the basic pitch, [1] the basic pitch with the manager and substitutes panel
     * below it, [2] the wide 1920 px pitch. The resource lists hold each theme's preview and run
     * parallel to the names.
     */
    public static final String[] themeNameList = {"basic", "basic_sub", "wide"};
    public static final int[] themeResourceList = {R.drawable.img_theme_basic, R.drawable.img_theme_basic_sub, R.drawable.img_theme_wide};
    public static final String[] themeNameListWithoutBottomTheme = {"basic", "wide"};
    public static final int[] themeResourceListWithoutBottomTheme = {R.drawable.img_theme_basic, R.drawable.img_theme_wide};
}
