// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): a C2S bid. With no ad network
// reachable no bid is ever made, so the stand-in keeps none of its parts.
package com.anythink.core.api;

public class ATBiddingResult {
    public static ATBiddingResult success(double price, String token, ATBiddingNotice notice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult();
    }
}
