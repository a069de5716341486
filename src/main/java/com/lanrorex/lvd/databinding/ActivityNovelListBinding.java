/*
 * Reuses SectionListBinding for the novel list layout, adding no fields and passing both arguments
 * through.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_novel_list. */
public abstract class ActivityNovelListBinding extends SectionListBinding {

    protected ActivityNovelListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
