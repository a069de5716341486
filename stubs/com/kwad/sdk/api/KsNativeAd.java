// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded native ad (made only when
// Kuaishou fills, which it never does here).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    int getMaterialType();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    int getVideoWidth();

    int getVideoHeight();

    List<KsImage> getImageList();

    int getInteractionType();

    String getAdDescription();

    String getAppVersion();

    String getCorporationName();

    String getPermissionInfoUrl();

    String getAppPrivacyUrl();

    String getIntroductionInfoUrl();

    int getECPM();

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
