// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a loaded express ad (made only when
// Baidu fills, which it never does here).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    String getECPMLevel();

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdCloseListener(ExpressCloseListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    void render();

    interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdUnionClick();
    }

    interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
