// Stand-in for the Taku/AnyThink Pangle network adapter (com.anythink.network.toutiao): its init manager.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATInitMediation;

public class TTATInitManager extends ATInitMediation {
    private static final TTATInitManager instance = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "Pangle";
    }

    @Override
    public String getNetworkVersion() {
        return "6.4.1.5";
    }
}
