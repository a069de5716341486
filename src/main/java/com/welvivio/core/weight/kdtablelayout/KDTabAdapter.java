package com.welvivio.core.weight.kdtablelayout;

import com.welvivio.core.weight.kdtablelayout.widget.KDTab;
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator;

/** Content of a KDTabLayout: how many tabs, each tab's view and the indicator under them. */
public abstract class KDTabAdapter {
    public abstract KDTabIndicator createIndicator();

    public abstract KDTab createTab(int position);

    public abstract int getTabCount();
}
