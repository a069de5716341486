/*
 * Holds a ClassifyContent.Video bean for a card whose views come from VodCardBinding. The subclass
 * implements setBean and draws the card.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.ClassifyContent;

/** Binding of layout/classify_content_item. */
public abstract class ClassifyContentItemBinding extends VodCardBinding {

    /**
     * This is null until setBean stores a video, and getBean returns it as is.
     */
    @Bindable
    protected ClassifyContent.Video mBean;

    protected ClassifyContentItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable ClassifyContent.Video bean);

    @Nullable
    public ClassifyContent.Video getBean() {
        return mBean;
    }
}
