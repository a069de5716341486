// Stand-in for the Taku/AnyThink TapTap network adapter (com.anythink.network.tap): its init manager.
package com.anythink.network.tap;

import com.anythink.core.api.ATInitMediation;

public class TapATInitManager extends ATInitMediation {
    private static final TapATInitManager instance = new TapATInitManager();

    public static TapATInitManager getInstance() {
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "TapTap";
    }

    @Override
    public String getNetworkVersion() {
        return "3.16.3.44";
    }
}
