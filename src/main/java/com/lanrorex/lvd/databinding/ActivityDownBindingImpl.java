/*
 * Finds the download screen's three views by id through mapBindings. It then passes them in the
 * order the abstract binding's constructor expects.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class ActivityDownBindingImpl extends ActivityDownBinding {

    /**
     * The title takes slot 1, the empty label slot 2 and the list slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_down_title, 1);
        sViewsWithIds.put(R.id.tv_down_empty, 2);
        sViewsWithIds.put(R.id.recycler_down, 3);
    }

    public ActivityDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are enough to cover the largest slot number, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Slots are passed in reverse order: bindings[3] becomes recyclerDown, bindings[2] becomes
     * tvDownEmpty, and bindings[1] becomes tvDownTitle.
     */
    private ActivityDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
    }
}
