/*
 * Concrete source-block binding. mapBindings collects two slots: the root at 0 becomes llSeries,
 * and the series list, found by id, sits at 1.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class DetailsSourceItemBindingImpl extends DetailsSourceItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_series, 1);
    }

    public DetailsSourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DetailsSourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so the layout's root must be a LinearLayout or this cast throws
        // ClassCastException.
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[1]);
    }
}
