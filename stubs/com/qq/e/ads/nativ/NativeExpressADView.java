// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ): a loaded express ad's view (made
// only when GDT fills, which it never does here).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract int getECPM();

    public abstract void render();

    public abstract void destroy();
}
