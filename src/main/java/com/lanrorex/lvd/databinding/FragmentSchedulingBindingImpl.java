/*
 * Builds the scheduling fragment binding by looking up each of its five views by id under the
 * given root.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class FragmentSchedulingBindingImpl extends FragmentSchedulingBinding {

    public FragmentSchedulingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById is generic, so each result takes the type of the matching super parameter
        // with no cast.
        super(bindingComponent, root
                , root.findViewById(R.id.ll_day)
                , root.findViewById(R.id.pager_scheduling)
                , root.findViewById(R.id.state_scheduling)
                , root.findViewById(R.id.tab_scheduling)
                , root.findViewById(R.id.title_bar));
    }
}
