/*
 * Keeps one process-wide UPnP control point that finds media renderers on the local network, lists
 * them, remembers the one picked and sends actions to it. startSearch has to run before execute,
 * because it creates the service that execute uses. The registry listener fills the device list on
 * the stack's thread while callers read it. destroy shuts the stack down and clears the list and
 * the selection, so a later startSearch builds a fresh stack and listener.
 */
package com.welvivio.video.ui.weight.upnp.service.manager;

import com.welvivio.video.ui.weight.upnp.entity.ClingDevice;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能:UPnP 控制点。搜索局域网里的媒体渲染器（DMR），记下选中的设备，把动作发给它。
 */
public class ClingManager {
    public static final UDAServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    private static final UDADeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");

    private static final ClingManager INSTANCE = new ClingManager();

    private UpnpServiceImpl upnpService;
    /**
     * Copy-on-write, so readers can iterate while the stack's thread adds or removes renderers.
     */
    private final List<ClingDevice> dmrDevices = new CopyOnWriteArrayList<>();
    private ClingDevice selectedDevice;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    /** Starts the UPnP stack and searches; [onDevicesChanged] runs (on the stack's thread) for each renderer found or gone. */
    public void startSearch(Runnable onDevicesChanged) {
        // The stack and listener are built once, so later calls only send another search while the
        // first call's callback stays in use.
        if (upnpService == null) {
            upnpService = new UpnpServiceImpl();
            upnpService.getRegistry().addListener(new DefaultRegistryListener() {
                @Override
                public void deviceAdded(Registry registry, Device device) {
                    // Only media renderers can play a cast.
                    if (!DMR_DEVICE_TYPE.equals(device.getType())) return;
                    dmrDevices.add(new ClingDevice(device));
                    onDevicesChanged.run();
                }

                @Override
                public void deviceRemoved(Registry registry, Device device) {
                    if (!DMR_DEVICE_TYPE.equals(device.getType())) return;
                    // Removing inside this loop is allowed because it walks the snapshot the list
                    // had when the loop began.
                    for (ClingDevice clingDevice : dmrDevices) {
                        if (device.equals(clingDevice.getDevice())) {
                            dmrDevices.remove(clingDevice);
                        }
                    }
                    // Runs even when no entry matched the removed device.
                    onDevicesChanged.run();
                }
            });
        }
        // Replies arrive later through the listener above, not as this call's result.
        upnpService.getControlPoint().search();
    }

    public Collection<ClingDevice> getDmrDevices() {
        // The live list, not a copy, so callers see later additions and removals.
        return dmrDevices;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(ClingDevice selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    /** The selected device's service of this type, or null without a device. */
    public Service getService(UDAServiceType serviceType) {
        return selectedDevice == null ? null : selectedDevice.getDevice().findService(serviceType);
    }

    public void execute(ActionCallback callback) {
        // Needs startSearch first, because upnpService is null before it and after destroy.
        upnpService.getControlPoint().execute(callback);
    }

    public void destroy() {
        if (upnpService != null) upnpService.shutdown();
        // Clearing the field lets the next startSearch create a new stack and register a new
        // listener.
        upnpService = null;
        dmrDevices.clear();
        selectedDevice = null;
    }
}
