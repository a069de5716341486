package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/video_collect_item. */
public abstract class VideoCollectItemBinding extends LayoutBinding {

    protected VideoCollectItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
