// Stand-in for the TapTap ad SDK (com.tapsdk.tapad.feed): how an express feed ad renders.
package com.tapsdk.tapad.feed;

public class FeedOption {
    public static class Builder {
        public Builder expressWidth(int width) {
            return this;
        }

        public Builder expressHeight(int height) {
            return this;
        }

        public Builder videoOption(VideoOption option) {
            return this;
        }

        public FeedOption build() {
            return new FeedOption();
        }
    }
}
