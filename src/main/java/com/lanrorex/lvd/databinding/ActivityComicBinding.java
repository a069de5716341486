/*
 * Keeps only the root view of the comic layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_comic. */
public abstract class ActivityComicBinding extends LayoutBinding {

    protected ActivityComicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
