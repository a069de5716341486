/*
 * Sends a view click to one of four static handlers, picked by an integer code fixed at
 * construction. The stored owner is cast to the dialog class that handler expects. Whoever creates
 * the listener must pair each code with an owner of the matching class, or the cast throws
 * ClassCastException when the click arrives.
 */
package app.ui.support;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.core.weight.dialog.PrivacyPopup;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.dialog.SelectPathDialog;
import com.lanrorex.lvd.ui.player.dialog.CommentDialog;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which handler of the owner receives the click.
    public final int clickType;
    public final LifecycleOwner owner;

    public DialogClickListener(LifecycleOwner obj, int i) {
        this.clickType = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // Codes 0, 1 and 2 pick their own handlers; any other value, negatives included, falls
        // through to the comment send handler.
        if (i == 0) {
            PrivacyPopup.onAgreeClick((PrivacyPopup) this.owner, view);
        } else if (i == 1) {
            SettingDialog.onCloseClick((SettingDialog) this.owner, view);
        } else if (i == 2) {
            SelectPathDialog.onPathClick((SelectPathDialog) this.owner, view);
        } else {
            CommentDialog.onSendClick((CommentDialog) this.owner, view);
        }
    }
}
