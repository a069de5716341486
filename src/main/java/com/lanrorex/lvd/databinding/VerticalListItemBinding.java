/*
 * Abstract data-binding base that exposes no view fields, only the bound VerticalList. It extends
 * ViewDataBinding directly, passing the local field count through unchanged. Subclasses implement
 * setBean, and getBean returns what that setter stored.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.bean.VerticalList;

/**
 * Base type for R.layout.vertical_list_item, the title of a row of portrait cards.
 */
public abstract class VerticalListItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setBean assigns it.
     */
    @Bindable
    protected VerticalList mBean;

    protected VerticalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable VerticalList Bean);

    @Nullable
    public VerticalList getBean() {
        return mBean;
    }
}
