// Stand-in for the Taku/AnyThink Kuaishou network adapter (com.anythink.network.ks): its init manager.
package com.anythink.network.ks;

import com.anythink.core.api.ATInitMediation;

public class KSATInitManager extends ATInitMediation {
    private static final KSATInitManager instance = new KSATInitManager();

    public static KSATInitManager getInstance() {
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "Kuaishou";
    }

    @Override
    public String getNetworkVersion() {
        return "3.3.69";
    }
}
