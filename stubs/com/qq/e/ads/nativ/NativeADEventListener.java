// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ): what a shown unified native ad reports.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
