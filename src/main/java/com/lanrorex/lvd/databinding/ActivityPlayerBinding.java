/*
 * Declares the player screen's TabLayout, ExoVideoView and ViewPager2 as final fields, which a
 * subclass supplies once in tab, video, pager order; there are no variables, and the superclass
 * count is 0.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.ui.weight.ExoVideoView;

/** Binding of layout/activity_player. */
public abstract class ActivityPlayerBinding extends LayoutBinding {

    @NonNull
    public final TabLayout tabPlayer;

    @NonNull
    public final ExoVideoView videoView;

    @NonNull
    public final ViewPager2 vpPlayer;

    protected ActivityPlayerBinding(Object bindingComponent, View root, TabLayout tabPlayer, ExoVideoView videoView, ViewPager2 vpPlayer) {
        super(bindingComponent, root, 0);
        this.tabPlayer = tabPlayer;
        this.videoView = videoView;
        this.vpPlayer = vpPlayer;
    }
}
