/*
 * Abstract binding for the feedback screen layout, which has no view fields or variables and
 * passes 0 local fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_feedback. */
public abstract class FragmentFeedbackBinding extends LayoutBinding {

    protected FragmentFeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
