// Stand-in for the Taku/AnyThink Tencent network adapter (com.anythink.network.gdt): its init manager.
package com.anythink.network.gdt;

import com.anythink.core.api.ATInitMediation;

public class GDTATInitManager extends ATInitMediation {
    private static final GDTATInitManager instance = new GDTATInitManager();

    public static GDTATInitManager getInstance() {
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "Tencent";
    }

    @Override
    public String getNetworkVersion() {
        return "4.600";
    }
}
