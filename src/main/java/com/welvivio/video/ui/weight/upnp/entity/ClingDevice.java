/*
 * Holds one Cling Device found by the search, for the cast service.
 */
package com.welvivio.video.ui.weight.upnp.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * 功能:搜索到的一台投屏设备
 */
public class ClingDevice {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
