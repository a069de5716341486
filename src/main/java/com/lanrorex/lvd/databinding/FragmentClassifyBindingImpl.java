/*
 * Concrete classify binding with no variables: the public constructor asks mapBindings for seven
 * slots, and the private one casts slots 1 to 6 into the base fields.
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

public class FragmentClassifyBindingImpl extends FragmentClassifyBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_type, 1);
        sViewsWithIds.put(R.id.recycler_area, 2);
        sViewsWithIds.put(R.id.recycler_year, 3);
        sViewsWithIds.put(R.id.recycler_rank, 4);
        // refresh_content takes slot 5 and recycler_content slot 6, and the constructor passes
        // bindings[6] as the content list and bindings[5] as the refresh layout.
        sViewsWithIds.put(R.id.refresh_content, 5);
        sViewsWithIds.put(R.id.recycler_content, 6);
    }

    public FragmentClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is one more than the highest slot, 6; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[6]
                , (PageRefreshLayout) bindings[5]);
    }
}
