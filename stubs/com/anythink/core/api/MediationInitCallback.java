// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): the answer of a network's init.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String msg);
}
