/*
 * Finds the ad item's two frames by id and passes them to AdItemBinding.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class AdItemBindingImpl extends AdItemBinding {

    /**
     * fr_web takes slot 1 and fr_ad takes slot 2; slot 0 is not mapped, and the array size of 3
     * covers slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fr_web, 1);
        sViewsWithIds.put(R.id.fr_ad, 2);
    }

    public AdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants frAd first, so slot 2 is passed before slot 1; swapping them would
        // cross the two frames.
        super(bindingComponent, root
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]);
    }
}
