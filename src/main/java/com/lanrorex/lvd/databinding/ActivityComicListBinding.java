/*
 * Uses SectionListBinding's views for the comic list layout and adds no fields of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_comic_list. */
public abstract class ActivityComicListBinding extends SectionListBinding {

    protected ActivityComicListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
