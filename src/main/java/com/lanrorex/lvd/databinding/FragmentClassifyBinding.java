/*
 * Abstract binding for the classify screen: four RecyclerViews named type, area, year and rank, a
 * content RecyclerView and a PageRefreshLayout, all set once by the constructor and final
 * afterwards.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_classify. */
public abstract class FragmentClassifyBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerType;

    @NonNull
    public final RecyclerView recyclerArea;

    @NonNull
    public final RecyclerView recyclerYear;

    @NonNull
    public final RecyclerView recyclerRank;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final PageRefreshLayout refreshContent;

    /**
     * Parameters follow field order, not slot order: recyclerContent is passed before
     * refreshContent, although the subclass reads it from the later slot, 6.
     */
    protected FragmentClassifyBinding(Object bindingComponent, View root, RecyclerView recyclerType, RecyclerView recyclerArea,
            RecyclerView recyclerYear, RecyclerView recyclerRank, RecyclerView recyclerContent, PageRefreshLayout refreshContent) {
        super(bindingComponent, root, 0);
        this.recyclerType = recyclerType;
        this.recyclerArea = recyclerArea;
        this.recyclerYear = recyclerYear;
        this.recyclerRank = recyclerRank;
        this.recyclerContent = recyclerContent;
        this.refreshContent = refreshContent;
    }
}
