/*
 * Abstract binding for the feedback row layout, with no view fields or variables; only the
 * component and root are passed up.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/feedback_item. */
public abstract class FeedbackItemBinding extends LayoutBinding {

    protected FeedbackItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
