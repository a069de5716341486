/*
 * Abstract binding for the comic screen layout, which has no view fields or variables and passes 0
 * local fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_comic. */
public abstract class FragmentComicBinding extends LayoutBinding {

    protected FragmentComicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
