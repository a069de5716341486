// Stand-in for the Taku/AnyThink Kuaishou network adapter (com.anythink.network.ks): the bid notices passed on
// to a Kuaishou ad. No Kuaishou server is reachable, so there is nothing to tell it.
package com.anythink.network.ks;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

public class KSATBiddingNotice implements ATBiddingNotice {
    public KSATBiddingNotice(Object ad) {
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra) {
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
