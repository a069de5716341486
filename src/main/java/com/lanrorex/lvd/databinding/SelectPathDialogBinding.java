/*
 * Abstract base for the path-selection dialog that exposes only the rvPath list and has no
 * bindable variables.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/select_path_dialog. */
public abstract class SelectPathDialogBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView rvPath;

    protected SelectPathDialogBinding(Object bindingComponent, View root, RecyclerView rvPath) {
        super(bindingComponent, root, 0);
        // The view is passed in by the subclass, which takes it from the mapped bindings.
        this.rvPath = rvPath;
    }
}
