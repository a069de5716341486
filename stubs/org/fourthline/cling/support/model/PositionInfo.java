// Stand-in for the Cling UPnP library (org.fourthline.cling): a renderer's play position and track
// length, as "H:MM:SS" texts and in seconds.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        return seconds(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return seconds(relTime);
    }

    private static long seconds(String time) {
        long seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Long.parseLong(part);
        return seconds;
    }
}
