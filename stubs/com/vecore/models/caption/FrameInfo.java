// Stand-in for the closed vecore video engine: one background frame of a caption (time, picture).
package com.vecore.models.caption;

public class FrameInfo {
    public final int time;
    public final String pic;

    public FrameInfo(int time, String pic) {
        this.time = time;
        this.pic = pic;
    }
}
