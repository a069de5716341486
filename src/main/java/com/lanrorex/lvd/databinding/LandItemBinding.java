/*
 * Exposes the land item's video frame and keeps a bindable Vertical bean that subclasses set
 * through setBean; getBean returns it, or null until set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Vertical;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/land_item. */
public abstract class LandItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout landVideo;

    @Bindable
    protected Vertical mBean;

    /**
     * The frame is passed in by the concrete binding, which takes it from slot 0, the root.
     */
    protected LandItemBinding(Object bindingComponent, View root, FrameLayout landVideo) {
        super(bindingComponent, root, 0);
        this.landVideo = landVideo;
    }

    public abstract void setBean(@Nullable Vertical bean);

    @Nullable
    public Vertical getBean() {
        return mBean;
    }
}
