/*
 * Concrete path-dialog binding. The constructor maps rv_path to slot 1 of a two-slot array through
 * mapBindings and hands that RecyclerView to the base; no values are bound in this class.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class SelectPathDialogBindingImpl extends SelectPathDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 goes to rv_path, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.rv_path, 1);
    }

    public SelectPathDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectPathDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root, which is not stored as a separate field.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
    }
}
