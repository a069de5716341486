// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the options of an ad request; no request
// reaches a server here, so none is kept.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int count) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
