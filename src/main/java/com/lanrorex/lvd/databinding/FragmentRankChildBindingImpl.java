/*
 * Builds the views of the rank child fragment layout: the public constructor collects them into an
 * array with mapBindings, then the private constructor casts slot 0, the root, to
 * PageRefreshLayout and slot 1 to RecyclerView.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

public class FragmentRankChildBindingImpl extends FragmentRankChildBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the recycler_rank id to slot 1, which the private constructor reads as the
        // RecyclerView.
        sViewsWithIds.put(R.id.recycler_rank, 1);
    }

    public FragmentRankChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentRankChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
                , (PageRefreshLayout) bindings[0]);
    }
}
