// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.splashad.unitgroup.api): what a shown
// custom splash reports.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
