/*
 * Concrete rank binding with no variables: mapBindings fills three slots, and the private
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

public class FragmentRankBindingImpl extends FragmentRankBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_rank, 1);
        // pager_rank takes slot 2, so bindings[2] is the first view passed to super.
        sViewsWithIds.put(R.id.pager_rank, 2);
    }

    public FragmentRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the listed indexes 1 and 2 plus slot 0, which is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ViewPager2) bindings[2]
                , (KDTabLayout) bindings[1]);
    }
}
