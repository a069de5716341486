package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/video_record_item. */
public abstract class VideoRecordItemBinding extends LayoutBinding {

    protected VideoRecordItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
