// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the options of an ad request; no request
// reaches a server here, so none is kept.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
