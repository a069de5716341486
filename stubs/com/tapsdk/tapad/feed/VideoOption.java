// Stand-in for the TapTap ad SDK (com.tapsdk.tapad.feed): how a feed ad's video plays.
package com.tapsdk.tapad.feed;

public class VideoOption {
    public enum AutoPlayPolicy { ALWAYS }

    public static class Builder {
        public Builder autoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
