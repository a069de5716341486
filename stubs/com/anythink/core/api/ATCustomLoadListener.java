// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): how an adapter answers a load.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
