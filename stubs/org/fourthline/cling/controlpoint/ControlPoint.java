// Stand-in for the Cling UPnP library (org.fourthline.cling): searches the network for devices and
// sends actions to them, one at a time on its own thread. The network here holds one device, the
// in-process StandInRenderer, which every search finds.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.StandInRenderer;
import org.fourthline.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ControlPoint {
    private final Registry registry;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        executor.execute(() -> registry.addDevice(StandInRenderer.INSTANCE.getDevice()));
    }

    public Future<?> execute(ActionCallback callback) {
        return executor.submit(callback);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
