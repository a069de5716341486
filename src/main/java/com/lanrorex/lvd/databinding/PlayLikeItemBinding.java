package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/play_like_item. */
public abstract class PlayLikeItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llItem;

    protected PlayLikeItemBinding(Object bindingComponent, View root, LinearLayout llItem) {
        super(bindingComponent, root, 0);
        this.llItem = llItem;
    }
}
