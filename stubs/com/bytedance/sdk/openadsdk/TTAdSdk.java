// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the SDK entry.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
