/*
 * Keeps only the root view of the feed list layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_feed_list. */
public abstract class ActivityFeedListBinding extends LayoutBinding {

    protected ActivityFeedListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
