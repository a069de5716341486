package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/**
 * Views of R.layout.fragment_scheduling_child, a plain layout that the lvd mapper does not list: SchedulingBinderMapper
 * makes the binding, looking the views up by id.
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
