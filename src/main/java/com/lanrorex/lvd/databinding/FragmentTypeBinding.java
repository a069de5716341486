/*
 * Holds the type fragment's list and its paging refresh container in final fields, both set once
 * by the protected constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_type. */
public abstract class FragmentTypeBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerType;

    @NonNull
    public final PageRefreshLayout refreshType;

    protected FragmentTypeBinding(Object bindingComponent, View root, RecyclerView recyclerType, PageRefreshLayout refreshType) {
        // The 0 local field count matches the other fragment bindings in this package.
        super(bindingComponent, root, 0);
        this.recyclerType = recyclerType;
        this.refreshType = refreshType;
    }
}
