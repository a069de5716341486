/*
 * Concrete home binding with no variables: mapBindings fills three slots, and the private
 * constructor casts slot 2 to the pager and slot 1 to the tab layout.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.yslkjgs.azmzwtds.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_home, 1);
        // pager_home takes slot 2, so bindings[2] is the first view in the super call.
        sViewsWithIds.put(R.id.pager_home, 2);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the listed indexes 1 and 2 plus slot 0, which is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ViewPager2) bindings[2]
                , (KDTabLayout) bindings[1]);
    }
}
