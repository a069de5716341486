package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/downloading_item. */
public abstract class DownloadingItemBinding extends LayoutBinding {

    protected DownloadingItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
