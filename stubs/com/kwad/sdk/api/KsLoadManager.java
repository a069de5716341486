// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads native and feed ads. No Kuaishou
// server is reachable, so every load answers onError (no ad), later on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    private static final int NO_AD = 40003;
    private static final String NO_AD_MSG = "no ad";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
