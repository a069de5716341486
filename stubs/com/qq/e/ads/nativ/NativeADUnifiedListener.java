// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ): the answer of a unified native load.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
