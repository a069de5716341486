/*
 * Abstract binding for the home screen, holding a ViewPager2 and a KDTabLayout that the
 * constructor assigns once.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;

/** Binding of layout/fragment_home. */
public abstract class FragmentHomeBinding extends LayoutBinding {

    @NonNull
    public final ViewPager2 pagerHome;

    @NonNull
    public final KDTabLayout tabHome;

    /**
     * The pager is passed before the tab layout, the opposite of their slot order in the subclass.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, ViewPager2 pagerHome, KDTabLayout tabHome) {
        super(bindingComponent, root, 0);
        this.pagerHome = pagerHome;
        this.tabHome = tabHome;
    }
}
