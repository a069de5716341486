// Stand-in for the closed vecore video engine: broadcast when a caption label's layout changed.
package com.vecore.models.internal;

import android.content.Intent;

public class LabelStatusUpdatedIntent extends Intent {
    public LabelStatusUpdatedIntent(String action) {
        super(action);
    }
}
