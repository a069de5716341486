/*
 * Holds a Comic bean for a card drawn through VodCardBinding; setBean is left to the subclass and
 * getBean returns the stored bean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Comic;

/** Binding of layout/comic_item. */
public abstract class ComicItemBinding extends VodCardBinding {

    @Bindable
    protected Comic mBean;

    protected ComicItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable Comic bean);

    @Nullable
    public Comic getBean() {
        return mBean;
    }
}
