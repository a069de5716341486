/*
 * Abstract base with no view fields or variables, passing only the component and root to
 * LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/topic_item. */
public abstract class TopicItemBinding extends LayoutBinding {

    protected TopicItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
