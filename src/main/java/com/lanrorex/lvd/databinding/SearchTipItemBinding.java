/*
 * Abstract base for a search-suggestion row whose only view is tipItem. It holds the SearchTip
 * bean that the subclass writes into that view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.SearchTip;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/search_tip_item. */
public abstract class SearchTipItemBinding extends LayoutBinding {

    @NonNull
    public final TextView tipItem;

    /**
     * The field is null until setBean runs; getBean returns it without a copy being made here.
     */
    @Bindable
    protected SearchTip mBean;

    /**
     * The caller supplies the local field count and the TextView; the subclass passes the root
     * itself as that view.
     */
    protected SearchTipItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tipItem) {
        super(bindingComponent, root, localFieldCount);
        this.tipItem = tipItem;
    }

    public abstract void setBean(@Nullable SearchTip bean);

    @Nullable
    public SearchTip getBean() {
        return mBean;
    }
}
