/*
 * Keeps only the root view of the comic details layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_comic_details. */
public abstract class ActivityComicDetailsBinding extends LayoutBinding {

    protected ActivityComicDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
