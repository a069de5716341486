package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/chapter_popup. */
public abstract class ChapterPopupBinding extends LayoutBinding {

    protected ChapterPopupBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
