// Stand-in for the TapTap ad SDK (com.tapsdk.tapad): a loaded feed ad (made only when
// TapTap fills, which it never does here).
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;
import java.util.Map;

public interface TapFeedAd {
    Map<String, Object> getMediaExtraInfo();

    int getImageMode();

    View getAdView();

    List<ImageInfo> getImageInfoList();

    void setExpressRenderListener(ExpressRenderListener listener);

    void render(Activity activity, FeedOption option);

    void openVideoVolume();

    void closeVideoVolume();

    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
            List<View> closeViews, List<View> privacyViews, List<View> permissionViews, AdInteractionListener listener);

    interface ExpressRenderListener {
        void onAdShow(TapFeedAdView view);

        void onAdClicked(TapFeedAdView view);

        void onAdClosed(TapFeedAdView view);

        void onRenderSuccess(TapFeedAdView view);

        void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onAdShow(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);
    }
}
