/*
 * Declares the fourteen views of the search screen as final fields: the editQuery input with the
 * ivBack and ivClose images and tvSearchCancel, a PageRefreshLayout, the recyclerSearchHot and
 * recyclerSearchTip lists, a StateLayout, two LinearLayouts, a KDTabLayout with a ViewPager2, and
 * the frAd and frWeb FrameLayouts. The constructor takes them in alphabetical order of field name
 * and stores each one once. There are no bindable variables, and the superclass count is 0.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;

/** Binding of layout/activity_search. */
public abstract class ActivitySearchBinding extends LayoutBinding {

    @NonNull
    public final EditText editQuery;

    @NonNull
    public final FrameLayout frAd;

    @NonNull
    public final FrameLayout frWeb;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ViewPager2 pagerSearch;

    @NonNull
    public final RecyclerView recyclerSearchHot;

    @NonNull
    public final RecyclerView recyclerSearchTip;

    @NonNull
    public final PageRefreshLayout refreshSearch;

    @NonNull
    public final LinearLayout searchBack;

    @NonNull
    public final StateLayout stateTip;

    @NonNull
    public final KDTabLayout tabSearch;

    @NonNull
    public final TextView tvSearchCancel;

    /**
     * Parameters run alphabetically rather than in layout order, so a subclass has to pass each
     * view by name, which ActivitySearchBindingImpl does through its slot numbers.
     */
    protected ActivitySearchBinding(Object bindingComponent, View root, EditText editQuery, FrameLayout frAd, FrameLayout frWeb, ImageView ivBack, ImageView ivClose, LinearLayout llContent, ViewPager2 pagerSearch, RecyclerView recyclerSearchHot, RecyclerView recyclerSearchTip, PageRefreshLayout refreshSearch, LinearLayout searchBack, StateLayout stateTip, KDTabLayout tabSearch, TextView tvSearchCancel) {
        super(bindingComponent, root, 0);
        this.editQuery = editQuery;
        this.frAd = frAd;
        this.frWeb = frWeb;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.pagerSearch = pagerSearch;
        this.recyclerSearchHot = recyclerSearchHot;
        this.recyclerSearchTip = recyclerSearchTip;
        this.refreshSearch = refreshSearch;
        this.searchBack = searchBack;
        this.stateTip = stateTip;
        this.tabSearch = tabSearch;
        this.tvSearchCancel = tvSearchCancel;
    }
}
