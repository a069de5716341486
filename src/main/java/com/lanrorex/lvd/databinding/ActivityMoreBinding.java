/*
 * Declares the title bar, PageRefreshLayout and RecyclerView of layout/activity_more as final
 * fields, which a subclass sets once through the constructor in that order, passing 0 as the
 * superclass count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_more. */
public abstract class ActivityMoreBinding extends LayoutBinding {

    @NonNull
    public final TitleBar barMore;

    @NonNull
    public final PageRefreshLayout refreshMore;

    @NonNull
    public final RecyclerView recyclerMore;

    protected ActivityMoreBinding(Object bindingComponent, View root, TitleBar barMore, PageRefreshLayout refreshMore, RecyclerView recyclerMore) {
        super(bindingComponent, root, 0);
        this.barMore = barMore;
        this.refreshMore = refreshMore;
        this.recyclerMore = recyclerMore;
    }
}
