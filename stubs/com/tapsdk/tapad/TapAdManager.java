// Stand-in for the TapTap ad SDK (com.tapsdk.tapad): the SDK entry; makes the ad loaders.
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdManager {
    private static final TapAdManager instance = new TapAdManager();

    public static TapAdManager get() {
        return instance;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative();
    }
}
