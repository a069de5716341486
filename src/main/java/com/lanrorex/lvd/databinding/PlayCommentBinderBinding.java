/*
 * Carries no view fields or bindable variables; the constructor forwards component and root,
 * adding 0 as third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/play_comment_binder. */
public abstract class PlayCommentBinderBinding extends LayoutBinding {

    protected PlayCommentBinderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
