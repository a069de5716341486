/*
 * Builds the player binding. The table gives the video view slot 1, the tab bar slot 2 and the
 * pager slot 3, mapBindings fills a four-slot array from the root, and the private constructor
 * casts and forwards each slot.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvivio.video.ui.weight.ExoVideoView;
import com.yslkjgs.azmzwtds.R;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.tab_player, 2);
        sViewsWithIds.put(R.id.vp_player, 3);
    }

    public ActivityPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order 2, 1, 3 so that they match the superclass parameter order,
        // which puts the tab bar before the video view.
        super(bindingComponent, root
                , (TabLayout) bindings[2]
                , (ExoVideoView) bindings[1]
                , (ViewPager2) bindings[3]);
    }
}
