/*
 * Abstract binding for a colour swatch item, exposing the shaped image view and its shaped linear
 * container. It holds no variables and observes no fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dm_color_item. */
public abstract class DmColorItemBinding extends LayoutBinding {

    @NonNull
    public final ShapeImageView ivDm;

    @NonNull
    public final ShapeLinearLayout shapeDm;

    protected DmColorItemBinding(Object bindingComponent, View root, ShapeImageView ivDm, ShapeLinearLayout shapeDm) {
        super(bindingComponent, root, 0);
        this.ivDm = ivDm;
        this.shapeDm = shapeDm;
    }
}
