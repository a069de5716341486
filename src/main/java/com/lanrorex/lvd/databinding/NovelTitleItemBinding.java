/*
 * Captures the row's five views and holds the SearchRuleData bean that the subclass binds. The
 * public constructor runs mapBindings over the root for five slots with no id table, then the
 * private one casts slot 0 to LinearLayout and slots 1 to 4 to the ImageView and three TextViews,
 * in that order.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.bean.SearchRuleData;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/novel_title_item: a book's cover, title, author and intro; item is the row's root. */
public abstract class NovelTitleItemBinding extends LayoutBinding {

    @Bindable
    protected SearchRuleData mBean;

    @NonNull
    public final LinearLayout item;

    protected final ImageView mboundView1;
    protected final TextView mboundView2;
    protected final TextView mboundView3;
    protected final TextView mboundView4;

    protected NovelTitleItemBinding(Object bindingComponent, View root) {
        // bindingComponent arrives as Object and is cast to DataBindingComponent; null passes, any
        // other type throws ClassCastException.
        this(bindingComponent, root, mapBindings((DataBindingComponent) bindingComponent, root, 5, null, null));
    }

    private NovelTitleItemBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        item = (LinearLayout) bindings[0];
        mboundView1 = (ImageView) bindings[1];
        // Tags are cleared on each of the four content views after it is captured; the root item
        // keeps its tag.
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
    }

    public abstract void setBean(@Nullable SearchRuleData bean);

    @Nullable
    public SearchRuleData getBean() {
        return mBean;
    }
}
