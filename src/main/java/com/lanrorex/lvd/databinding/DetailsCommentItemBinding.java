/*
 * Abstract binding for one comment row. It exposes the input icon and the child-content, favorite
 * and annoying texts as public fields. It keeps the comment bean and leaves setBean to the
 * subclass, which also observes that bean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Comments;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/details_comment_item. */
public abstract class DetailsCommentItemBinding extends LayoutBinding {

    @NonNull
    public final ImageView ivInput;

    @NonNull
    public final TextView tvAnnoying;

    /**
     * Shown only when the comment has child replies; the subclass hides it otherwise.
     */
    @NonNull
    public final TextView tvChildContent;

    /**
     * Its selected state mirrors the comment's favorite flag.
     */
    @NonNull
    public final TextView tvFavorite;

    @Bindable
    protected Comments.Comment mBean;

    protected DetailsCommentItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivInput, TextView tvAnnoying, TextView tvChildContent, TextView tvFavorite) {
        super(bindingComponent, root, localFieldCount);
        this.ivInput = ivInput;
        this.tvAnnoying = tvAnnoying;
        this.tvChildContent = tvChildContent;
        this.tvFavorite = tvFavorite;
    }

    public abstract void setBean(@Nullable Comments.Comment bean);

    @Nullable
    public Comments.Comment getBean() {
        return mBean;
    }
}
