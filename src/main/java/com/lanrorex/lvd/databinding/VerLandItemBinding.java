/*
 * Abstract data-binding base for a row whose root FrameLayout is exposed as item and whose data is
 * one VerLand. It extends ViewDataBinding directly and passes the local field count through
 * unchanged. Subclasses implement setBean, and getBean returns the stored value.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.bean.VerLand;

/**
 * Base type for R.layout.ver_land_item; item is the row root.
 */
public abstract class VerLandItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout item;

    @Bindable
    protected VerLand mBean;

    protected VerLandItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout item
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }

    public abstract void setBean(@Nullable VerLand Bean);

    @Nullable
    public VerLand getBean() {
        return mBean;
    }
}
