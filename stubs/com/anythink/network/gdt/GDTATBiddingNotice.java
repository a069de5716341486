// Stand-in for the Taku/AnyThink GDT network adapter (com.anythink.network.gdt): the bid notices passed on
// to a GDT ad. No GDT server is reachable, so there is nothing to tell it.
package com.anythink.network.gdt;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

public class GDTATBiddingNotice implements ATBiddingNotice {
    public GDTATBiddingNotice(Object ad) {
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
