/*
 * Abstract binding for the feedback dialog layout; it exposes no views or variables and observes
 * no fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dialog_feedback. */
public abstract class DialogFeedbackBinding extends LayoutBinding {

    protected DialogFeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
