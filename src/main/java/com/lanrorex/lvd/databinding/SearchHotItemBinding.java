/*
 * Abstract base for the hot-search block that holds only the recyclerHot list; the layout has no
 * bindable variables.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/search_hot_item. */
public abstract class SearchHotItemBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerHot;

    protected SearchHotItemBinding(Object bindingComponent, View root, RecyclerView recyclerHot) {
        super(bindingComponent, root, 0);
        this.recyclerHot = recyclerHot;
    }
}
