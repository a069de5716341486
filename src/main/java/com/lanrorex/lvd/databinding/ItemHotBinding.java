/*
 * Keeps a bindable Hot bean for the hot item layout; setBean is left to subclasses, and getBean
 * returns the stored bean or null.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Hot;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/item_hot. */
public abstract class ItemHotBinding extends LayoutBinding {

    @Bindable
    protected Hot mBean;

    /**
     * Unlike most bindings here, the local field count is a parameter; ItemHotBindingImpl passes
     * 0.
     */
    protected ItemHotBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBean(@Nullable Hot bean);

    @Nullable
    public Hot getBean() {
        return mBean;
    }
}
