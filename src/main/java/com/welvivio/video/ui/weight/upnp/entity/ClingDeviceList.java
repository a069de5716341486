/*
 * Holds a single process-wide list of cast devices. setClingDeviceList replaces its contents with
 * copies of the given entries and keeps the same list object.
 */
package com.welvivio.video.ui.weight.upnp.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 功能:最近一次列出的投屏设备
 */
public class ClingDeviceList {
    private static final ClingDeviceList INSTANCE = new ClingDeviceList();

    private final List<ClingDevice> clingDeviceList = new ArrayList<>();

    public static ClingDeviceList getInstance() {
        return INSTANCE;
    }

    public void setClingDeviceList(Collection<ClingDevice> list) {
        clingDeviceList.clear();
        clingDeviceList.addAll(list);
    }
}
