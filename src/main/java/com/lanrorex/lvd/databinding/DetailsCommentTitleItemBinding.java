/*
 * Abstract binding for the comment title block, whose only exposed view is the frame layout frWeb;
 * it keeps no variables and observes no fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/details_comment_title_item. */
public abstract class DetailsCommentTitleItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frWeb;

    protected DetailsCommentTitleItemBinding(Object bindingComponent, View root, FrameLayout frWeb) {
        super(bindingComponent, root, 0);
        this.frWeb = frWeb;
    }
}
