// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded feed ad (made only when Kuaishou
// fills, which it never does here).
package com.kwad.sdk.api;

import android.view.View;

public interface KsFeedAd {
    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    void render(AdRenderListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }
}
