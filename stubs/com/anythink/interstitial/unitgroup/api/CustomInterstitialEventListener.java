// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.interstitial.unitgroup.api): what a shown
// custom interstitial reports.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
