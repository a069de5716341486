/*
 * Uses SectionListBinding's views for the game layout and adds no fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_game. */
public abstract class ActivityGameBinding extends SectionListBinding {

    protected ActivityGameBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
