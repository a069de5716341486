/*
 * Exposes the exit popup's container and its cancel and exit TextViews and holds a nullable name
 * that the subclass sets and writes into a message.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_exit. */
public abstract class PopupExitBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frContainer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvExit;

    @Bindable
    protected String mName;

    /**
     * localFieldCount passes straight to the base constructor; PopupExitBindingImpl supplies 0.
     */
    protected PopupExitBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frContainer, TextView tvCancel, TextView tvExit) {
        super(bindingComponent, root, localFieldCount);
        this.frContainer = frContainer;
        this.tvCancel = tvCancel;
        this.tvExit = tvExit;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Types DataBindingUtil.bind for an existing view of this layout as PopupExitBinding.
     */
    @NonNull
    public static PopupExitBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
