/*
 * Builds the binding for layout/activity_more. sViewsWithIds gives the title bar, refresh layout
 * and list slots 1 to 3, mapBindings fills a four-slot array from the root, and the private
 * constructor casts each slot to its type.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.yslkjgs.azmzwtds.R;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bar_more, 1);
        sViewsWithIds.put(R.id.refresh_more, 2);
        sViewsWithIds.put(R.id.recycler_more, 3);
    }

    public ActivityMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 leaves slot 0 outside the id table, and only slots 1 to 3 are read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TitleBar) bindings[1]
                , (PageRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]);
    }
}
