/*
 * Converts dp to pixels with the display density; e.g. 8dp at density 2 gives 16px.
 */
package com.welvivio.core.weight.kdtablelayout;

import android.content.Context;

public final class KDUtils {
    private KDUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
