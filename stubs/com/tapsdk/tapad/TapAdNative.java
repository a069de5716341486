// Stand-in for the TapTap ad SDK (com.tapsdk.tapad): loads feed ads. No TapTap server is
// reachable, so every load answers onError (no fill), later on the main thread.
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TapAdNative {
    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(100004, "no fill"));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TapFeedAd> ads);
    }
}
