/*
 * Abstract binding for the rank screen, holding a ViewPager2 and a KDTabLayout that the
 * constructor assigns once.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;

/** Binding of layout/fragment_rank. */
public abstract class FragmentRankBinding extends LayoutBinding {

    @NonNull
    public final ViewPager2 pagerRank;

    @NonNull
    public final KDTabLayout tabRank;

    /**
     * The pager comes first here, although the subclass gives it slot 2 and the tabs slot 1.
     */
    protected FragmentRankBinding(Object bindingComponent, View root, ViewPager2 pagerRank, KDTabLayout tabRank) {
        super(bindingComponent, root, 0);
        this.pagerRank = pagerRank;
        this.tabRank = tabRank;
    }
}
