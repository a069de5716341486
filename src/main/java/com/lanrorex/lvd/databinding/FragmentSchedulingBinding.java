/*
 * Holds five views of the scheduling fragment, each stored once in a final field by the protected
 * constructor. Subclasses call that constructor with views they have already found, so this class
 * does no lookup of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;

/**
 * Views of R.layout.fragment_scheduling, a plain layout that the lvd mapper does not list: SchedulingBinderMapper
 * makes the binding, looking the views up by id.
 */
public abstract class FragmentSchedulingBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llDay;

    @NonNull
    public final ViewPager2 pagerScheduling;

    @NonNull
    public final StateLayout stateScheduling;

    @NonNull
    public final KDTabLayout tabScheduling;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Every parameter has a distinct view type, so passing the views in the wrong order fails to
     * compile instead of binding the wrong view.
     */
    protected FragmentSchedulingBinding(Object bindingComponent, View root, LinearLayout llDay, ViewPager2 pagerScheduling, StateLayout stateScheduling, KDTabLayout tabScheduling, TitleBar titleBar) {
        // Passes 0 up to LayoutBinding as the local field count, as the other fragment bindings in
        // this package do.
        super(bindingComponent, root, 0);
        this.llDay = llDay;
        this.pagerScheduling = pagerScheduling;
        this.stateScheduling = stateScheduling;
        this.tabScheduling = tabScheduling;
        this.titleBar = titleBar;
    }
}
