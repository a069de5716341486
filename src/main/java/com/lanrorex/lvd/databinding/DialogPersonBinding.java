/*
 * Abstract binding for an input dialog. It exposes the comment edit field and the confirm text to
 * callers, and keeps a title string that the subclass shows. bind attaches it to an already
 * inflated view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dialog_person. */
public abstract class DialogPersonBinding extends LayoutBinding {

    @NonNull
    public final EditText editComment;

    @NonNull
    public final TextView tvConfirm;

    @Bindable
    protected String mTitle;

    protected DialogPersonBinding(Object bindingComponent, View root, int localFieldCount, EditText editComment, TextView tvConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.editComment = editComment;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.bind, whose generic result takes this type from the return.
     */
    @NonNull
    public static DialogPersonBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
