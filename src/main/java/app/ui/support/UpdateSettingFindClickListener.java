/*
 * Sends a click to one of three static handlers, picked by an integer code fixed at construction.
 * The stored owner is cast to that handler's class, an update popup, a setting dialog or a find
 * fragment, so the code must match the owner's type.
 */
package app.ui.support;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.core.weight.dialog.UpdatePopup;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;

public final class UpdateSettingFindClickListener implements View.OnClickListener {
    // Selects which handler of the owner receives the click.
    public final int clickType;
    public final LifecycleOwner owner;

    public UpdateSettingFindClickListener(LifecycleOwner obj, int i) {
        this.clickType = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // Codes other than 0 and 1 all open the find fragment's history handler.
        if (i == 0) {
            UpdatePopup.onCloseClick((UpdatePopup) this.owner, view);
        } else if (i == 1) {
            SettingDialog.onMoreClick((SettingDialog) this.owner, view);
        } else {
            FindFragment.onHistoryClick((FindFragment) this.owner, view);
        }
    }
}
