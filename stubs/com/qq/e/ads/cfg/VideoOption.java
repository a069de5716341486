// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.cfg): how an ad's video plays.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        /**
         * Setters ignore their values here; the GDT builder keeps each setting.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
