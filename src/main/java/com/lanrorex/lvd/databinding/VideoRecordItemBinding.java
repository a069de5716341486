/*
 * Abstract row binding that adds a VideoRecordBean to the shared checkable row; its views and
 * bindItem come from VideoCheckItemBinding, and getBean returns what setBean stored.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.VideoRecordBean;

/** Binding of layout/video_record_item. */
public abstract class VideoRecordItemBinding extends VideoCheckItemBinding {

    /**
     * Null until setBean runs.
     */
    @Bindable
    protected VideoRecordBean mBean;

    protected VideoRecordItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable VideoRecordBean bean);

    @Nullable
    public VideoRecordBean getBean() {
        return mBean;
    }
}
