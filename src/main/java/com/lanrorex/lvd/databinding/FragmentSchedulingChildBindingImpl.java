/*
 * Builds the scheduling child binding from the root view, which is itself the refresh layout.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

public class FragmentSchedulingChildBindingImpl extends FragmentSchedulingChildBinding {

    public FragmentSchedulingChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Casting root throws ClassCastException if the layout's top view is not a
        // PageRefreshLayout.
        super(bindingComponent, root, root.findViewById(R.id.recycler_scheduling), (PageRefreshLayout) root);
    }
}
