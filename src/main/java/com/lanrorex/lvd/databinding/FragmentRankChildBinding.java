/*
 * Abstract binding for one rank page, holding a RecyclerView and a PageRefreshLayout that the
 * constructor assigns once and that stay final afterwards.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_rank_child. */
public abstract class FragmentRankChildBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerRank;

    @NonNull
    public final PageRefreshLayout refreshRank;

    /**
     * Passes 0 local fields to LayoutBinding, as this binding declares no variables.
     */
    protected FragmentRankChildBinding(Object bindingComponent, View root, RecyclerView recyclerRank, PageRefreshLayout refreshRank) {
        super(bindingComponent, root, 0);
        this.recyclerRank = recyclerRank;
        this.refreshRank = refreshRank;
    }
}
