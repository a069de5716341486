// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): loads native express ads. No CSJ server
// is reachable, so every load answers onError (no ad), later on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(20001, "no ad"));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
