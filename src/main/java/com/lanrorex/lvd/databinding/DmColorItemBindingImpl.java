/*
 * Concrete swatch binding. mapBindings collects two slots: the image, found by id, at slot 1, and
 * the root at slot 0 as the container.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.yslkjgs.azmzwtds.R;

public class DmColorItemBindingImpl extends DmColorItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_dm, 1);
    }

    public DmColorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DmColorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to ShapeLinearLayout, so the layout's root must be one. The parent
        // takes the image first and the container second.
        super(bindingComponent, root
                , (ShapeImageView) bindings[1]
                , (ShapeLinearLayout) bindings[0]);
    }
}
