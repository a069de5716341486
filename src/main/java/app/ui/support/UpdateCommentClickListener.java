/*
 * Sends a click to one of four static handlers, picked by an integer code fixed at construction.
 * The stored lifecycle owner is cast to the class that handler expects, either an update dialog, a
 * setting dialog, a find fragment or a comment popup. A mismatched code and owner throws
 * ClassCastException on click.
 */
package app.ui.support;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.core.weight.dialog.UpdateDialog;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;
import com.lanrorex.lvd.ui.player.dialog.CommentPopup;

public final class UpdateCommentClickListener implements View.OnClickListener {
    // Selects which handler of the owner receives the click.
    public final int clickType;
    public final LifecycleOwner owner;

    public UpdateCommentClickListener(LifecycleOwner obj, int i) {
        this.clickType = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // Codes 0 to 2 have their own handlers; every other value goes to the comment popup
        // handler.
        if (i == 0) {
            UpdateDialog.onUpdateClick((UpdateDialog) this.owner, view);
        } else if (i == 1) {
            SettingDialog.onConfirmClick((SettingDialog) this.owner, view);
        } else if (i == 2) {
            FindFragment.onSearchClick((FindFragment) this.owner, view);
        } else {
            CommentPopup.onCommentClick((CommentPopup) this.owner, view);
        }
    }
}
