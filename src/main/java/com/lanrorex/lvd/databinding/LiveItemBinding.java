/*
 * Adds a nullable Live bean on top of the card binding it extends; setBean is left abstract for
 * the subclass, and getBean just returns the field.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Live;

/** Binding of layout/live_item. */
public abstract class LiveItemBinding extends VodCardBinding {

    @Bindable
    protected Live mBean;

    protected LiveItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable Live bean);

    @Nullable
    public Live getBean() {
        return mBean;
    }
}
