package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/topic_details_item. */
public abstract class TopicDetailsItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout item;

    protected TopicDetailsItemBinding(Object bindingComponent, View root, FrameLayout item) {
        super(bindingComponent, root, 0);
        this.item = item;
    }
}
