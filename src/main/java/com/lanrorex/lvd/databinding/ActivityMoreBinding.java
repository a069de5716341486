package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_more. */
public abstract class ActivityMoreBinding extends LayoutBinding {

    @NonNull
    public final TitleBar barMore;

    protected ActivityMoreBinding(Object bindingComponent, View root, TitleBar barMore) {
        super(bindingComponent, root, 0);
        this.barMore = barMore;
    }
}
