/*
 * Base binding of the update dialog. The constructor keeps the four views that the subclass looked
 * up and passes the rest to LayoutBinding, which sets up the dirty flag and the first rebind. The
 * bean lives in mBean, and DialogUpdateBindingImpl supplies setBean and turns the bean into the
 * close button's visibility.
 */
package com.welvivio.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.bean.UpdateBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dialog_update. */
public abstract class DialogUpdateBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frWeb;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Read only by the subclass's bindViews, and null until setBean is called.
     */
    @Bindable
    protected UpdateBean mBean;

    protected DialogUpdateBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frWeb, AppCompatImageView ivClose, ProgressBar progress, TextView tvUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.frWeb = frWeb;
        this.ivClose = ivClose;
        this.progress = progress;
        this.tvUpdate = tvUpdate;
    }

    public abstract void setBean(@Nullable UpdateBean bean);

    @Nullable
    public UpdateBean getBean() {
        return mBean;
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
