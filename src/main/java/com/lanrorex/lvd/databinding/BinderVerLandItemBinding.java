/*
 * Exposes the ver land item's ad container and list and holds a VerLand bean for the subclass to
 * render. setBean is left to the subclass, and getBean reads the stored bean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.bean.VerLand;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/binder_ver_land_item. */
public abstract class BinderVerLandItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recHomeItem;

    /**
     * This is null until setBean stores a bean; bindViews in the subclass reads it to draw the
     * row.
     */
    @Bindable
    protected VerLand mBean;

    protected BinderVerLandItemBinding(Object bindingComponent, View root, FrameLayout adContainer, RecyclerView recHomeItem) {
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.recHomeItem = recHomeItem;
    }

    public abstract void setBean(@Nullable VerLand bean);

    @Nullable
    public VerLand getBean() {
        return mBean;
    }

    /**
     * This uses the same lookup as the other bind methods, so a view from another layout fails the
     * cast on return.
     */
    @NonNull
    public static BinderVerLandItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
