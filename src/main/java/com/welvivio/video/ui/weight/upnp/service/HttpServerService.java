/*
 * A bound service that drives a chosen UPnP device through ClingManager's AVTransport actions.
 * onCreate starts ClingManager's search, whose callback hands the listener a copy of
 * getDmrDevices(), and starts an embedded Jetty server on the Wi-Fi address. CastBinder sets the
 * device, rewrites the URL with servedUrl, and sends SetAVTransportURI with DIDL-Lite metadata and
 * then Play. Play's success starts a one-second position poll. The static device, castFile and
 * castOrigin, and castListener are shared between binder calls, Jetty's request threads and the
 * main-thread handler.
 */
package com.welvivio.video.ui.weight.upnp.service;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.welvivio.video.bean.TimePosBean;
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice;
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能:投屏服务。搜索投屏设备，把播放地址交给选中的设备并控制它（播放、暂停、停止、进度），
 * 定时读回进度；本机文件和本地代理（127.0.0.1）的地址设备访问不到，由本服务的 HTTP 服务器
 * 在本机的局域网地址上转给设备。
 */
public class HttpServerService extends Service {
    /** Cast states reported to [CastListener.setCastState]. */
    public static final int PLAY_ACTION = 161;
    /**
     * PLAY_ACTION comes after Play succeeds, PAUSE_ACTION and STOP_ACTION after their actions, and
     * ERROR_ACTION after any failed SetAVTransportURI, Play, Pause, Stop or Seek.
     */
    public static final int PAUSE_ACTION = 162;
    public static final int STOP_ACTION = 163;
    public static final int ERROR_ACTION = 165;

    /**
     * Milliseconds between position requests.
     */
    private static final long POSITION_INTERVAL = 1000;

    /** The device being cast to; null until one is chosen. */
    public static ClingDevice device;

    /**
     * device is set by setCastDevice and cleared in onDestroy, so it can be read without a binder.
     */
    public static ClingDevice getDevice() {
        return device;
    }

    public interface CastListener {
        void setCastState(int state);

        void setDeviceList(List<ClingDevice> devices);

        void setTimePosBean(TimePosBean bean);
    }

    /**
     * Every listener call is posted here, so listeners run on the main thread whichever thread the
     * Cling callback arrives on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CastListener castListener;
    private Server server;
    private String serverAddress;
    /** What the HTTP server hands out: a local file, or the local proxy's address ("http://127.0.0.1:port"). */
    private volatile File castFile;
    /**
     * Both fields are volatile because servedUrl writes them while Jetty's threads read them. A
     * local URL leaves exactly one of them non-null, and a remote URL leaves both unchanged.
     */
    private volatile String castOrigin;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            // Each run queues one GetPositionInfo and reschedules itself whatever the reply is, so
            // the loop lasts until its callbacks are removed.
            ClingManager.getInstance().execute(new GetPositionInfo(ClingManager.getInstance().getService(ClingManager.AV_TRANSPORT_SERVICE)) {
                @Override
                public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                    handler.post(() -> {
                        TimePosBean bean = new TimePosBean();
                        bean.setCurTime((int) positionInfo.getTrackElapsedSeconds());
                        bean.setDuration((int) positionInfo.getTrackDurationSeconds());
                        // Joins the relative time and the track duration exactly as the device
                        // reports them, separated by "/".
                        bean.setTimePos(positionInfo.getRelTime() + "/" + positionInfo.getTrackDuration());
                        if (castListener != null) castListener.setTimePosBean(bean);
                    });
                }

                // A failed request is dropped silently, and the next tick simply asks again.
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                }
            });
            // The next run is scheduled when the request is queued, not when it is answered, so
            // slow replies can overlap.
            handler.postDelayed(this, POSITION_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The device list is copied on the main thread, so the listener gets its own ArrayList.
        ClingManager.getInstance().startSearch(() -> handler.post(() -> {
            if (castListener != null) castListener.setDeviceList(new ArrayList<>(ClingManager.getInstance().getDmrDevices()));
        }));
        startServer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CastBinder();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Tears down ClingManager and clears the static device, so a later binder call's null
        // checks see no device.
        ClingManager.getInstance().destroy();
        device = null;
        // Errors while stopping the server are ignored, so the service still finishes destroying.
        try {
            server.stop();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    private void startServer() {
        // The device's address on the Wi-Fi network; without Wi-Fi only this device can reach the server.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // A missing WifiManager counts as IP 0, which falls back to 127.0.0.1.
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        serverAddress = ip == 0 ? "127.0.0.1"
                : String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost(serverAddress);
        connector.setPort(0);
        server = new Server();
        server.addConnector(connector);
        server.setHandler(new CastHandler());
        try {
            server.start();
        } catch (Exception e) {
            // A server that fails to start makes onCreate throw.
            throw new IllegalStateException("cast server did not start", e);
        }
        serverAddress = "http://" + serverAddress + ":" + connector.getLocalPort();
    }

    /** The address the device can play [url] from. */
    private String servedUrl(String url) {
        if (url.startsWith("http://127.0.0.1:")) {
            int pathStart = url.indexOf('/', "http://".length());
            castOrigin = pathStart < 0 ? url : url.substring(0, pathStart);
            castFile = null;
            return serverAddress + (pathStart < 0 ? "/" : url.substring(pathStart));
        }
        if (url.startsWith("/") || url.startsWith("file://")) {
            castFile = new File(url.replace("file://", ""));
            castOrigin = null;
            return serverAddress + "/" + castFile.getName();
        }
        // Any other URL goes to the device as it is, and what the server hands out stays as it
        // was.
        return url;
    }

    /** Sends the cast file, or relays the request to the local proxy. */
    private class CastHandler extends AbstractHandler {
        @Override
        public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Every request is marked as answered here, including the 404 paths.
            baseRequest.setHandled(true);
            // Each volatile is read once, so a concurrent servedUrl cannot change it between the
            // check and its use.
            File file = castFile;
            String origin = castOrigin;
            InputStream input;
            // The file is sent only if the path is exactly "/" plus its name and it is still a
            // regular file.
            if (file != null && target.equals("/" + file.getName()) && file.isFile()) {
                response.setContentLength((int) file.length());
                input = new FileInputStream(file);
            } else if (origin != null) {
                String query = request.getQueryString();
                HttpURLConnection connection = (HttpURLConnection) new URL(origin + target + (query == null ? "" : "?" + query)).openConnection();
                // Only a 200 answer is relayed with its body. Any other code is passed on as the
                // status with an empty body.
                if (connection.getResponseCode() != 200) {
                    response.setStatus(connection.getResponseCode());
                    InputStream error = connection.getErrorStream();
                    if (error != null) error.close();
                    connection.disconnect();
                    return;
                }
                // The proxy's content type is copied. A served file gets no content type, only its
                // length.
                response.setContentType(connection.getContentType());
                input = connection.getInputStream();
            } else {
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            response.setStatus(HttpServletResponse.SC_OK);
            // Copies in 8 KB chunks until read returns no more bytes. try-with-resources closes
            // both streams even if writing fails.
            try (InputStream in = input; OutputStream out = response.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }

    /** The DIDL-Lite description of the video, with its title. */
    private static String metadata(String url, String title) {
        // The title and URL are escaped into the DIDL-Lite item, and protocolInfo announces a
        // generic video over HTTP GET.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + escape(title) + "</dc:title><upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + escape(url) + "</res></item></DIDL-Lite>";
    }

    private static String escape(String text) {
        // "&" is replaced first; otherwise the "&" of the entities added afterwards would be
        // escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void postState(int state) {
        handler.post(() -> {
            if (castListener != null) castListener.setCastState(state);
        });
    }

    public class CastBinder extends Binder {

        /**
         * A null listener is allowed, because every use checks for null before calling it.
         */
        public void setCastListener(CastListener listener) {
            castListener = listener;
        }

        /** Casts [url] to [clingDevice], which becomes the connected device. */
        public void setCastDevice(String url, String title, ClingDevice clingDevice) {
            // The device is set first, so that setCastPlay's null check passes.
            device = clingDevice;
            setCastPlay(url, title);
        }

        /** Gives the connected device [url] and starts it playing. */
        public void setCastPlay(String url, String title) {
            // With no device, nothing is sent and no state is reported.
            if (device == null) return;
            // servedUrl also decides what the Jetty server hands out, so it runs before the device
            // is given the URL.
            String castUrl = servedUrl(url);
            // On success this chains into castPlay. On failure the listener receives ERROR_ACTION
            // and Play is never sent.
            ClingManager.getInstance().execute(new SetAVTransportURI(avTransport(), castUrl, metadata(castUrl, title)) {
                @Override
                public void success(ActionInvocation invocation) {
                    castPlay();
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    postState(ERROR_ACTION);
                }
            });
        }

        public void castPlay() {
            ClingManager.getInstance().execute(new Play(avTransport()) {
                @Override
                public void success(ActionInvocation invocation) {
                    postState(PLAY_ACTION);
                    // Removing the poll before posting it keeps a single loop running, even when
                    // Play succeeds again.
                    handler.post(() -> {
                        handler.removeCallbacks(positionTask);
                        handler.post(positionTask);
                    });
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    postState(ERROR_ACTION);
                }
            });
        }

        /**
         * Pausing leaves the position poll running.
         */
        public void castPause() {
            ClingManager.getInstance().execute(new Pause(avTransport()) {
                @Override
                public void success(ActionInvocation invocation) {
                    postState(PAUSE_ACTION);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    postState(ERROR_ACTION);
                }
            });
        }

        public void castStop() {
            // The poll stops before Stop is sent, whether or not Stop succeeds.
            if (device == null) return;
            handler.removeCallbacks(positionTask);
            ClingManager.getInstance().execute(new Stop(avTransport()) {
                @Override
                public void success(ActionInvocation invocation) {
                    postState(STOP_ACTION);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    postState(ERROR_ACTION);
                }
            });
        }

        /** Moves the device to [positionMs] milliseconds. */
        public void castSeek(int positionMs) {
            // Truncates to whole seconds and formats as H:MM:SS. For example, 3723500 ms is 3723
            // s, which becomes "1:02:03". A successful seek reports no state.
            int seconds = positionMs / 1000;
            String target = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
            ClingManager.getInstance().execute(new Seek(avTransport(), target) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    postState(ERROR_ACTION);
                }
            });
        }

        private org.fourthline.cling.model.meta.Service avTransport() {
            // The service is looked up from ClingManager on every call rather than kept in a
            // field.
            return ClingManager.getInstance().getService(ClingManager.AV_TRANSPORT_SERVICE);
        }
    }
}
