/*
 * Gives the classify screen typed access to its four filter lists, the type count label and the
 * paged content list with its refresh layout. A subclass finds these views and passes them to the
 * constructor once. After that the final fields never change.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_classify. */
public abstract class ActivityClassifyBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerType;

    @NonNull
    public final RecyclerView recyclerArea;

    @NonNull
    public final RecyclerView recyclerYear;

    @NonNull
    public final RecyclerView recyclerRank;

    @NonNull
    public final TextView tvTypeCount;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final PageRefreshLayout refreshContent;

    /**
     * The views are stored exactly as passed, and nothing here checks them for null. The caller
     * must pass the views found in the layout, in this argument order.
     */
    protected ActivityClassifyBinding(Object bindingComponent, View root, RecyclerView recyclerType, RecyclerView recyclerArea,
            RecyclerView recyclerYear, RecyclerView recyclerRank, TextView tvTypeCount, RecyclerView recyclerContent, PageRefreshLayout refreshContent) {
        super(bindingComponent, root, 0);
        this.recyclerType = recyclerType;
        this.recyclerArea = recyclerArea;
        this.recyclerYear = recyclerYear;
        this.recyclerRank = recyclerRank;
        this.tvTypeCount = tvTypeCount;
        this.recyclerContent = recyclerContent;
        this.refreshContent = refreshContent;
    }
}
