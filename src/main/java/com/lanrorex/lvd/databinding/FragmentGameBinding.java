/*
 * Abstract binding for the game screen layout, which has no view fields or variables and passes 0
 * local fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_game. */
public abstract class FragmentGameBinding extends LayoutBinding {

    protected FragmentGameBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
