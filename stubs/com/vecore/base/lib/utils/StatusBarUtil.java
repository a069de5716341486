// Stand-in for the closed vecore video engine's status-bar helper: light or dark status bar icons.
package com.vecore.base.lib.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
