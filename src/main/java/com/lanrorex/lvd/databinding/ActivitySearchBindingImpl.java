/*
 * Builds the search screen binding. sViewsWithIds numbers the fourteen view ids 1 to 14,
 * mapBindings fills a fifteen-slot array from the root, and the private constructor casts each
 * slot and passes the views in the superclass's alphabetical parameter order.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.yslkjgs.azmzwtds.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must stay in step with the indexes read in the private constructor;
        // adding a view needs a new number, a larger array size and a new cast.
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edit_query, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_search_cancel, 5);
        sViewsWithIds.put(R.id.refresh_search, 6);
        sViewsWithIds.put(R.id.recycler_search_hot, 7);
        sViewsWithIds.put(R.id.state_tip, 8);
        sViewsWithIds.put(R.id.recycler_search_tip, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.tab_search, 11);
        sViewsWithIds.put(R.id.pager_search, 12);
        sViewsWithIds.put(R.id.fr_web, 13);
        sViewsWithIds.put(R.id.fr_ad, 14);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the unused slot 0 plus slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, editQuery is the first parameter but has slot 3, so bindings[3] leads;
        // searchBack, in slot 1, is the eleventh argument.
        super(bindingComponent, root
                , (EditText) bindings[3]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[10]
                , (ViewPager2) bindings[12]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[9]
                , (PageRefreshLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (StateLayout) bindings[8]
                , (KDTabLayout) bindings[11]
                , (TextView) bindings[5]);
    }
}
