// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): a C2S bid. With no ad network
// reachable no bid is ever won, so the stand-in keeps only whether the bid succeeded and a failure's message.
package com.anythink.core.api;

public class ATBiddingResult {
    public boolean isSuccess = true;
    public String errorMsg;

    public static ATBiddingResult success(double price, String token, ATBiddingNotice notice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult();
    }

    public static ATBiddingResult fail(String errorMsg) {
        ATBiddingResult result = new ATBiddingResult();
        result.isSuccess = false;
        result.errorMsg = errorMsg;
        return result;
    }
}
