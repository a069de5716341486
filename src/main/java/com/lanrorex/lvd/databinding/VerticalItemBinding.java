/*
 * Abstract base that binds one Vertical bean to a row whose root FrameLayout is exposed as item.
 * It always passes zero local fields to LayoutBinding, so subclasses supply only the component,
 * root and item. getBean returns what the subclass's setBean stored.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Vertical;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/vertical_item. */
public abstract class VerticalItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout item;

    /**
     * Null until setBean runs.
     */
    @Bindable
    protected Vertical mBean;

    protected VerticalItemBinding(Object bindingComponent, View root, FrameLayout item) {
        super(bindingComponent, root, 0);
        this.item = item;
    }

    public abstract void setBean(@Nullable Vertical bean);

    @Nullable
    public Vertical getBean() {
        return mBean;
    }
}
