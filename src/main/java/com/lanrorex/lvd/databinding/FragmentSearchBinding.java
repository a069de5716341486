/*
 * Keeps the search fragment's list and its paging refresh container in final fields, both set once
 * by the protected constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_search. */
public abstract class FragmentSearchBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerSearch;

    @NonNull
    public final PageRefreshLayout refreshSearch;

    protected FragmentSearchBinding(Object bindingComponent, View root, RecyclerView recyclerSearch, PageRefreshLayout refreshSearch) {
        // Passes 0 up to LayoutBinding as the local field count, as the other fragment bindings in
        // this package do.
        super(bindingComponent, root, 0);
        this.recyclerSearch = recyclerSearch;
        this.refreshSearch = refreshSearch;
    }
}
