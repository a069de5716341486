/*
 * Reuses SectionListBinding for the comic reading layout, adding no fields and forwarding both
 * arguments.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_read_comic. */
public abstract class ActivityReadComicBinding extends SectionListBinding {

    protected ActivityReadComicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
