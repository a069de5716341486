// Stand-in for the TapTap ad SDK (com.tapsdk.tapad): the options of an ad request; no
// request reaches a server here, so none is kept.
package com.tapsdk.tapad;

public class AdRequest {
    public static class Builder {
        public Builder withSpaceId(int spaceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
