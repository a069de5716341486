/*
 * Abstract binding for the mind screen layout, which has no view fields or variables and passes 0
 * local fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_mind. */
public abstract class FragmentMindBinding extends LayoutBinding {

    protected FragmentMindBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
