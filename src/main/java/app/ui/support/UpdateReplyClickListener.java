/*
 * Sends a click to one of two popup handlers. Each handler gets both the stored data binding and
 * the stored popup, cast to the pair of types it expects. Code 0 needs an update dialog binding
 * with an update popup, and any other code needs a reply comment binding with a reply popup. A
 * binding or popup of the wrong class throws ClassCastException on click.
 */
package app.ui.support;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvivio.core.databinding.DialogUpdateBinding;
import com.welvivio.core.weight.dialog.UpdatePopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding;
import com.lanrorex.lvd.ui.player.dialog.CommentReplyPopup;

public final class UpdateReplyClickListener implements View.OnClickListener {
    public final ViewDataBinding binding;
    // Selects which popup handler receives the click.
    public final int clickType;
    public final BasePopupView popupView;

    public UpdateReplyClickListener(ViewDataBinding obj, BasePopupView obj2, int i) {
        this.clickType = i;
        this.binding = obj;
        this.popupView = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // Every non-zero code, not only 1, is routed to the reply handler.
        if (i == 0) {
            UpdatePopup.onUpdateClick((DialogUpdateBinding) this.binding, (UpdatePopup) this.popupView, view);
        } else {
            CommentReplyPopup.onReplyClick((ReplyCommentDialogBinding) this.binding, (CommentReplyPopup) this.popupView, view);
        }
    }
}
