// Stand-in for the Taku/AnyThink Baidu network adapter (com.anythink.network.baidu): its init manager.
package com.anythink.network.baidu;

import com.anythink.core.api.ATInitMediation;

public class BaiduATInitManager extends ATInitMediation {
    private static final BaiduATInitManager instance = new BaiduATInitManager();

    public static BaiduATInitManager getInstance() {
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "Baidu";
    }

    @Override
    public String getNetworkVersion() {
        return "9.37";
    }
}
