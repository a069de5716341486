/*
 * Base binding for the chapter item layout, with no views or variables of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/chapter_item. */
public abstract class ChapterItemBinding extends LayoutBinding {

    protected ChapterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
