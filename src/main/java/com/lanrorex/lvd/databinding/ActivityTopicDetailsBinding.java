/*
 * Base binding for the topic details layout; it exposes no views or variables and only forwards
 * the component and root to LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_topic_details. */
public abstract class ActivityTopicDetailsBinding extends LayoutBinding {

    protected ActivityTopicDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
