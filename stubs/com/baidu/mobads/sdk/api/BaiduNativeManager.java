// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): loads express and native (feed) ads for a slot.
// No Baidu server is reachable, so every load answers onNoAd, later on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    static final int NO_AD = 3040;
    static final String NO_AD_MSG = "no ad returned";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaiduNativeManager(Context context, String placeId) {
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        mainHandler.post(() -> listener.onNoAd(NO_AD, NO_AD_MSG, null));
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        mainHandler.post(() -> listener.onNoAd(NO_AD, NO_AD_MSG, null));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg, NativeResponse response);

        void onNoAd(int code, String msg, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
