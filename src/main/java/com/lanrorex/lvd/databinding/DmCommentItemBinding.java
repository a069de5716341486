/*
 * Abstract binding for a single-text type row. The root text view is exposed as tvDmType, and a
 * bean is kept for the subclass, which observes it.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.bean.DmCommentData;

/** Binding of layout/dm_comment_item. */
public abstract class DmCommentItemBinding extends LayoutBinding {

    @NonNull
    public final TextView tvDmType;

    @Bindable
    protected DmCommentData mBean;

    /**
     * Unlike its sibling bindings, this constructor fixes one observed field itself instead of
     * taking a count from the subclass.
     */
    protected DmCommentItemBinding(Object bindingComponent, View root, TextView tvDmType) {
        super(bindingComponent, root, 1);
        this.tvDmType = tvDmType;
    }

    public abstract void setBean(@Nullable DmCommentData bean);

    @Nullable
    public DmCommentData getBean() {
        return mBean;
    }
}
