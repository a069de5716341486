/*
 * Sends a click to one of three static handlers, picked by an integer code fixed at construction.
 * The stored owner is cast to that handler's class, so the code and the owner's class must agree
 * or the cast throws.
 */
package app.ui.support;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.core.weight.dialog.PrivacyPopup;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.dialog.SourcePopup;

public final class SettingPrivacyClickListener implements View.OnClickListener {
    // Selects which handler of the owner receives the click.
    public final int clickType;
    public final LifecycleOwner owner;

    public SettingPrivacyClickListener(LifecycleOwner obj, int i) {
        this.clickType = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        // Any code other than 0 or 1, negatives included, reaches the source-click handler.
        if (i == 0) {
            PrivacyPopup.onDisagreeClick((PrivacyPopup) this.owner, view);
        } else if (i == 1) {
            SettingDialog.onResetClick((SettingDialog) this.owner, view);
        } else {
            SourcePopup.onSourceClick((SourcePopup) this.owner, view);
        }
    }
}
