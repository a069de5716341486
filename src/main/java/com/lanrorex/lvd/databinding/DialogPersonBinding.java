package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dialog_person. */
public abstract class DialogPersonBinding extends LayoutBinding {

    @NonNull
    public final EditText editComment;

    @Bindable
    protected String mTitle;

    protected DialogPersonBinding(Object bindingComponent, View root, int localFieldCount, EditText editComment) {
        super(bindingComponent, root, localFieldCount);
        this.editComment = editComment;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
