/*
 * Holds the item LinearLayout, the name TextView and a nullable LikeVideo bean; the views come in
 * through the constructor, the subclass implements setBean, and getBean returns the field.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.DetailsBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/play_like_item. */
public abstract class PlayLikeItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected DetailsBean.Likes.LikeVideo mBean;

    /**
     * localFieldCount goes unchanged to the base constructor; PlayLikeItemBindingImpl supplies 0.
     */
    protected PlayLikeItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llItem, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.llItem = llItem;
        this.tvName = tvName;
    }

    public abstract void setBean(@Nullable DetailsBean.Likes.LikeVideo bean);

    @Nullable
    public DetailsBean.Likes.LikeVideo getBean() {
        return mBean;
    }
}
