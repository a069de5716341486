/*
 * Binds the footer like-more item's root view only, exposing no child views and passing 0 as the
 * local field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/home_footer_like_more_item. */
public abstract class HomeFooterLikeMoreItemBinding extends LayoutBinding {

    protected HomeFooterLikeMoreItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
