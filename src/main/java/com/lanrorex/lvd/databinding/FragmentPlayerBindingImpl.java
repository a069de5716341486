/*
 * Concrete player binding with no variables: mapBindings fills five slots, and the private
 * constructor casts slots 1 to 4 into the base fields, skipping slot 0.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.ll_math, 2);
        sViewsWithIds.put(R.id.refresh_details, 3);
        // refresh_details at 3 comes before recycler_details at 4, yet the constructor passes
        // bindings[4] before bindings[3] to match the base parameter order.
        sViewsWithIds.put(R.id.recycler_details, 4);
    }

    public FragmentPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (PageRefreshLayout) bindings[3]
                , (TextView) bindings[1]);
    }
}
