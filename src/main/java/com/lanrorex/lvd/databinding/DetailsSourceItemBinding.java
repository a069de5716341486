/*
 * Abstract binding for the source block. It exposes its outer linear container and the series list
 * for callers to fill. It holds no variables and observes no fields, so nothing here is drawn from
 * data.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/details_source_item. */
public abstract class DetailsSourceItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llSeries;

    @NonNull
    public final RecyclerView recyclerSeries;

    protected DetailsSourceItemBinding(Object bindingComponent, View root, LinearLayout llSeries, RecyclerView recyclerSeries) {
        super(bindingComponent, root, 0);
        this.llSeries = llSeries;
        this.recyclerSeries = recyclerSeries;
    }
}
