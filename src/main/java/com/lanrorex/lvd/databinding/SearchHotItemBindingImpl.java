/*
 * Concrete hot-search binding: mapBindings resolves recycler_hot into a two-slot array, and that
 * RecyclerView is handed to the base.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class SearchHotItemBindingImpl extends SearchHotItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // recycler_hot takes slot 1 because slot 0 is always the root.
        sViewsWithIds.put(R.id.recycler_hot, 1);
    }

    public SearchHotItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SearchHotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the view found by the recycler_hot id; the root in slot 0 is not kept as a
        // separate field.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
    }
}
