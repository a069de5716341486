package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_classify. */
public abstract class FragmentClassifyBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final PageRefreshLayout refreshContent;

    protected FragmentClassifyBinding(Object bindingComponent, View root, RecyclerView recyclerContent, PageRefreshLayout refreshContent) {
        super(bindingComponent, root, 0);
        this.recyclerContent = recyclerContent;
        this.refreshContent = refreshContent;
    }
}
