package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/vertical_item. */
public abstract class VerticalItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout item;

    protected VerticalItemBinding(Object bindingComponent, View root, FrameLayout item) {
        super(bindingComponent, root, 0);
        this.item = item;
    }
}
