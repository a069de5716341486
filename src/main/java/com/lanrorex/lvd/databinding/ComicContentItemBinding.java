/*
 * Holds one comic page, where the root view itself is the page ImageView and the bean is a String
 * that the subclass loads into it.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comic_content_item: one page of a comic, its picture URL the bean. */
public abstract class ComicContentItemBinding extends LayoutBinding {

    @Bindable
    protected String mBean;

    @NonNull
    protected final ImageView page;

    protected ComicContentItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is cast, so a root that is not an ImageView throws ClassCastException when the
        // binding is built.
        page = (ImageView) root;
    }

    public abstract void setBean(@Nullable String bean);
}
