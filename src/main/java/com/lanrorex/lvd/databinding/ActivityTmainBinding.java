/*
 * Exposes the main screen's bottom navigation bar and view pager. The concrete subclass finds both
 * views and hands them to the constructor, nav first and pager second.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_tmain. */
public abstract class ActivityTmainBinding extends LayoutBinding {

    @NonNull
    public final BottomNavigationView mainNav;

    @NonNull
    public final ViewPager2 mainPager;

    protected ActivityTmainBinding(Object bindingComponent, View root, BottomNavigationView mainNav, ViewPager2 mainPager) {
        super(bindingComponent, root, 0);
        this.mainNav = mainNav;
        this.mainPager = mainPager;
    }
}
