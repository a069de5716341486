/*
 * Abstract base that binds one VerticalLand bean to a row whose root FrameLayout is exposed as
 * item. Zero local fields are always passed to LayoutBinding. Subclasses implement setBean, and
 * getBean returns the stored value.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.VerticalLand;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/vertical_land_item. */
public abstract class VerticalLandItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout item;

    /**
     * Stays null until a subclass's setBean assigns it.
     */
    @Bindable
    protected VerticalLand mBean;

    protected VerticalLandItemBinding(Object bindingComponent, View root, FrameLayout item) {
        super(bindingComponent, root, 0);
        this.item = item;
    }

    public abstract void setBean(@Nullable VerticalLand bean);

    @Nullable
    public VerticalLand getBean() {
        return mBean;
    }
}
