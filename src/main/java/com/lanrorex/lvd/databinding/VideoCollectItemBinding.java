/*
 * Abstract row binding that adds a VideoCollectBean to the shared checkable row; its views and
 * bindItem come from VideoCheckItemBinding, and getBean returns what setBean stored.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.VideoCollectBean;

/** Binding of layout/video_collect_item. */
public abstract class VideoCollectItemBinding extends VideoCheckItemBinding {

    /**
     * Null until setBean runs.
     */
    @Bindable
    protected VideoCollectBean mBean;

    protected VideoCollectItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable VideoCollectBean bean);

    @Nullable
    public VideoCollectBean getBean() {
        return mBean;
    }
}
