// Stand-in for a UPnP media renderer (a TV on the network) that the Cling control point would find:
// it lives in-process, carries out the AVTransport actions sent to it and keeps their state (media
// URI, its length, transport state, position) for whoever looks.
package org.fourthline.cling;

import android.media.MediaMetadataRetriever;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class StandInRenderer {
    public static final StandInRenderer INSTANCE = new StandInRenderer();

    private final Device device = new Device(new UDADeviceType("MediaRenderer"), new DeviceDetails("Stand-in TV"),
            new Service(new UDAServiceType("AVTransport"), this));

    private String uri;
    private String metadata;
    private String transportState = "NO_MEDIA_PRESENT";
    /** The length of what the URI holds, 0 where it cannot be read. */
    private long durationMs;
    /** Position at the last state change, and when it was taken (the position runs on while playing). */
    private long positionMs;
    private long positionAt;

    public Device getDevice() {
        return device;
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized String getMetadata() {
        return metadata;
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    public synchronized long getPositionMs() {
        return "PLAYING".equals(transportState) ? positionMs + System.currentTimeMillis() - positionAt : positionMs;
    }

    /** Carries out one action; returns an error message, or null on success. */
    public synchronized String invoke(ActionInvocation invocation) {
        String action = invocation.getActionName();
        if (action.equals("SetAVTransportURI")) {
            uri = (String) invocation.getInput("CurrentURI");
            metadata = (String) invocation.getInput("CurrentURIMetaData");
            durationMs = lengthOf(uri);
            moveTo("STOPPED", 0);
        } else if (uri == null) {
            return "Transition not available";
        } else if (action.equals("Play")) {
            moveTo("PLAYING", getPositionMs());
        } else if (action.equals("Pause")) {
            moveTo("PAUSED_PLAYBACK", getPositionMs());
        } else if (action.equals("Stop")) {
            moveTo("STOPPED", 0);
        } else if (action.equals("Seek")) {
            moveTo(transportState, parseTime((String) invocation.getInput("Target")));
        } else if (action.equals("GetPositionInfo")) {
            invocation.setOutput("RelTime", formatTime(getPositionMs()));
            invocation.setOutput("TrackDuration", formatTime(durationMs));
        } else {
            return "Invalid action";
        }
        return null;
    }

    private void moveTo(String state, long position) {
        transportState = state;
        positionMs = position;
        positionAt = System.currentTimeMillis();
    }

    /** An HLS playlist's length is the sum of its #EXTINF durations; a file's is what the platform reads of it. */
    static long lengthOf(String uri) {
        try {
            if (new URL(uri).getPath().endsWith(".m3u8")) {
                double seconds = 0;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(uri).openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                    }
                }
                return (long) (seconds * 1000);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(uri, new HashMap<>());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration == null ? 0 : Long.parseLong(duration);
            } finally {
                retriever.release();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** "H:MM:SS" -> milliseconds. */
    static long parseTime(String time) {
        long seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Long.parseLong(part);
        return seconds * 1000;
    }

    /** milliseconds -> "H:MM:SS". */
    static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
