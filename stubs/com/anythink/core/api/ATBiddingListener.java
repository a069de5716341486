// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): how an adapter answers a C2S bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
