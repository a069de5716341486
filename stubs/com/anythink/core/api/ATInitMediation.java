// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): the base of the networks' init
// managers. Initialising a network needs no server, so it always succeeds; the loads then find no fill.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        callback.onSuccess();
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();
}
