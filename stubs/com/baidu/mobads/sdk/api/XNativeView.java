// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the view that plays a native video ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void render() {
    }
}
