package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/**
 * Views of R.layout.fragment_scheduling_child. The lvd mapper does not list that layout, so no
 * binding of it is ever made: SchedulingChildFragment, which nothing opens, only compiles against
 * this type.
 */
public abstract class FragmentSchedulingChildBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerScheduling;

    @NonNull
    public final PageRefreshLayout refreshScheduling;

    protected FragmentSchedulingChildBinding(Object bindingComponent, View root, RecyclerView recyclerScheduling, PageRefreshLayout refreshScheduling) {
        super(bindingComponent, root, 0);
        this.recyclerScheduling = recyclerScheduling;
        this.refreshScheduling = refreshScheduling;
    }
}
