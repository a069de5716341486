// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a loaded native ad (made only when
// Baidu fills, which it never does here).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    MaterialType getMaterialType();

    String getImageUrl();

    int getAdActionType();

    String getTitle();

    String getAppVersion();

    String getPublisher();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppFunctionLink();

    String getECPMLevel();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    enum MaterialType { NORMAL, VIDEO, HTML }

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
