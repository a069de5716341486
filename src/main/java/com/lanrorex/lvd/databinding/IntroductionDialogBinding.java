/*
 * Binds the introduction dialog's root view only, exposing no child views and passing 0 as the
 * local field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/introduction_dialog. */
public abstract class IntroductionDialogBinding extends LayoutBinding {

    protected IntroductionDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
