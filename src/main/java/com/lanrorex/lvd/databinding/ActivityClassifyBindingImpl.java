/*
 * Looks up the classify screen's views by id and hands them to the abstract binding. The static
 * table gives each view id a slot number, and mapBindings fills an array of eight slots from the
 * root. The private constructor then casts each slot to its view type.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

public class ActivityClassifyBindingImpl extends ActivityClassifyBinding {

    /**
     * Slot numbers run from 1 to 7, and no cast below reads slot 0. Each view must sit in the slot
     * its cast reads, or the cast fails.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_type, 1);
        sViewsWithIds.put(R.id.recycler_area, 2);
        sViewsWithIds.put(R.id.recycler_year, 3);
        sViewsWithIds.put(R.id.recycler_rank, 4);
        sViewsWithIds.put(R.id.tv_type_count, 5);
        sViewsWithIds.put(R.id.refresh_content, 6);
        sViewsWithIds.put(R.id.recycler_content, 7);
    }

    public ActivityClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is one more than the largest slot number, 7, so every id in the
        // table fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Slots follow table order, not argument order. refresh_content is slot 6 and recycler_content
     * is slot 7, so the last two arguments read bindings[7] and then bindings[6].
     */
    private ActivityClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[7]
                , (PageRefreshLayout) bindings[6]);
    }
}
