package com.valvalin.kapic.home;

import android.content.Context;

/** The blessings grid: a tap reports the picked blessing's picture to the page's listener. */
public class ZhuFuAEAdapter extends WanTuAEAdapter {
    public ZhuFuAEAdapter(Context context) {
        super(context);
    }
}
