package com.welvivio.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/item_cast. */
public abstract class ItemCastBinding extends LayoutBinding {

    @NonNull
    public final TextView tvKey;

    protected ItemCastBinding(Object bindingComponent, View root, TextView tvKey) {
        super(bindingComponent, root, 0);
        this.tvKey = tvKey;
    }
}
