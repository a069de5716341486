/*
 * Binds the topic fragment's root view only, exposing no child views and passing 0 as the local
 * field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_topic. */
public abstract class FragmentTopicBinding extends LayoutBinding {

    protected FragmentTopicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
