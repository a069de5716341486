/*
 * Exposes the notice popup's frWeb FrameLayout, close ImageView and notice TextView, with no
 * bindable variables; all three arrive through the subclass constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_notice. */
public abstract class PopupNoticeBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frWeb;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNotice;

    /**
     * The argument order here, frWeb then ivClose then tvNotice, is the order
     * PopupNoticeBindingImpl must follow.
     */
    protected PopupNoticeBinding(Object bindingComponent, View root, FrameLayout frWeb, ImageView ivClose, TextView tvNotice) {
        super(bindingComponent, root, 0);
        this.frWeb = frWeb;
        this.ivClose = ivClose;
        this.tvNotice = tvNotice;
    }

    /**
     * Types DataBindingUtil.bind for an existing view of this layout as PopupNoticeBinding.
     */
    @NonNull
    public static PopupNoticeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
