/*
 * Exposes the land item's ad container and list, which the concrete subclass sets, and offers bind
 * to get the binding for an already inflated view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/binder_land_item. */
public abstract class BinderLandItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recHomeItem;

    protected BinderLandItemBinding(Object bindingComponent, View root, FrameLayout adContainer, RecyclerView recHomeItem) {
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.recHomeItem = recHomeItem;
    }

    /**
     * DataBindingUtil resolves the binding for the view, and the result is cast to this type on
     * return, so a view from another layout throws ClassCastException.
     */
    @NonNull
    public static BinderLandItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
