/*
 * Binding of share_dialog. It looks up the close button and holds the click listener given as
 * variable 7. setClick stores the listener and notifies observers but does not request a rebind,
 * so changing the listener does not rebind the views.
 */
package com.welvivio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.welvivio.core.R;
import com.welvivio.core.weight.dialog.ShareDialog;

public class ShareDialogBindingImpl extends ShareDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
    }

    public ShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is the close button, found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is BR.click
        if (7 == variableId) {
            // A variable of any other type than ShareDialogClickListener makes this cast throw.
            setClick((ShareDialog.ShareDialogClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable ShareDialog.ShareDialogClickListener click) {
        mClick = click;
        notifyPropertyChanged(7);
    }
}
