/*
 * Abstract base for a topic detail card that reuses the VodCardBinding views and adds a
 * TopicDetail bean for the subclass to bind.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.TopicDetail;

/** Binding of layout/topic_details_item. */
public abstract class TopicDetailsItemBinding extends VodCardBinding {

    /**
     * Stays null until setBean runs; getBean returns the field as it is.
     */
    @Bindable
    protected TopicDetail mBean;

    protected TopicDetailsItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable TopicDetail bean);

    @Nullable
    public TopicDetail getBean() {
        return mBean;
    }
}
