/*
 * Fixes the result type to Integer. Its two constructors pass straight to the base constructors
 * that set either info or operation with defaultMsg, and the base one-argument constructor is not
 * offered.
 */
package com.welvivio.video.ui.weight.upnp.entity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class ClingVolumeResponse extends BaseClingResponse<Integer> {
    public ClingVolumeResponse(ActionInvocation actionInvocation, Integer info) {
        super(actionInvocation, info);
    }

    public ClingVolumeResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
