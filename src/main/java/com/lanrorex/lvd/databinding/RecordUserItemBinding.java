/*
 * Abstract base built directly on ViewDataBinding that exposes the FilletImageView and the row
 * LinearLayout. It also holds the VideoRecordBean that a subclass's setBean stores and getBean
 * returns.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.bean.VideoRecordBean;
import com.welvivio.core.weight.FilletImageView;

/**
 * Base type for R.layout.record_user_item: one watch record, observed through its bean.
 */
public abstract class RecordUserItemBinding extends ViewDataBinding {

    @NonNull
    public final FilletImageView ivImg;
    @NonNull
    public final LinearLayout userRecordItem;

    /**
     * The field stays null until a subclass's setBean stores a bean.
     */
    @Bindable
    protected VideoRecordBean mBean;

    /**
     * The subclass chooses the local field count, and that count must cover every local field id
     * it passes to updateRegistration.
     */
    protected RecordUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FilletImageView ivImg
        , LinearLayout userRecordItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.userRecordItem = userRecordItem;
    }

    public abstract void setBean(@Nullable VideoRecordBean Bean);

    @Nullable
    public VideoRecordBean getBean() {
        return mBean;
    }
}
