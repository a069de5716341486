// Stand-in for the TapTap ad SDK (com.tapsdk.tapad.feed): a rendered feed ad's view.
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.widget.FrameLayout;

public class TapFeedAdView extends FrameLayout {
    public TapFeedAdView(Context context) {
        super(context);
    }
}
