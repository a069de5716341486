/*
 * Adds a nullable Morevod bean to the card binding it extends; the subclass implements setBean,
 * while getBean returns the stored field as is.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Morevod;

/** Binding of layout/more_item. */
public abstract class MoreItemBinding extends VodCardBinding {

    @Bindable
    protected Morevod mBean;

    protected MoreItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable Morevod bean);

    @Nullable
    public Morevod getBean() {
        return mBean;
    }
}
