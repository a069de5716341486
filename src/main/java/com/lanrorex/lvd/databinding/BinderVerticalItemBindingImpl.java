/*
 * Finds the vertical item's ad container and list by id and passes them to
 * BinderVerticalItemBinding.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class BinderVerticalItemBindingImpl extends BinderVerticalItemBinding {

    /**
     * ad_container takes slot 1 and rec_home_item takes slot 2, matching the order of the
     * superclass parameters; slot 0 is unmapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.rec_home_item, 2);
    }

    public BinderVerticalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2, so a new id must use a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BinderVerticalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts tie each slot to its view type, so changing a view's type in the layout fails
        // here.
        super(bindingComponent, root
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[2]);
    }
}
