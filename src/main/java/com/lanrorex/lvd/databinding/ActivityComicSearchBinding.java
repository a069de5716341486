/*
 * Keeps only the root view of the comic search layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_comic_search. */
public abstract class ActivityComicSearchBinding extends LayoutBinding {

    protected ActivityComicSearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
