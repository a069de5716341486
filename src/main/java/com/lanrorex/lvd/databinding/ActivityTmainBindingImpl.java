/*
 * Finds the main screen's pager and navigation bar by resource id and passes them to
 * ActivityTmainBinding.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yslkjgs.azmzwtds.R;

public class ActivityTmainBindingImpl extends ActivityTmainBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns: main_pager to 1 and
     * main_nav to 2; slot 0 is not in this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_pager, 1);
        sViewsWithIds.put(R.id.main_nav, 2);
    }

    public ActivityTmainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2, so any new id must take a slot below this count
        // or the count must grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityTmainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants nav before pager, so slot 2 is passed before slot 1; swapping them
        // breaks the casts.
        super(bindingComponent, root
                , (BottomNavigationView) bindings[2]
                , (ViewPager2) bindings[1]);
    }
}
