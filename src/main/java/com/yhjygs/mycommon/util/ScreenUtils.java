package com.yhjygs.mycommon.util;

import android.content.res.Resources;

public class ScreenUtils {
    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
