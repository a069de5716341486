// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ.widget): the container a unified native
// ad is bound to.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
