/*
 * Abstract binding for a download row, exposing a progress bar and three text views (delete,
 * state, pause) and holding a DBDownLoadBean that the subclass sets.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.DBDownLoadBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/downloading_item. */
public abstract class DownloadingItemBinding extends LayoutBinding {

    @NonNull
    public final ProgressBar progressDown;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownState;

    @NonNull
    public final TextView tvPause;

    /**
     * Read by the subclass's bindViews; it is null until setBean runs, and getBean returns it
     * unchanged.
     */
    @Bindable
    protected DBDownLoadBean mBean;

    protected DownloadingItemBinding(Object bindingComponent, View root, ProgressBar progressDown, TextView tvDelete,
            TextView tvDownState, TextView tvPause) {
        // Unlike DownPathItemBinding, this class takes no localFieldCount parameter; 0 is always
        // passed up.
        super(bindingComponent, root, 0);
        this.progressDown = progressDown;
        this.tvDelete = tvDelete;
        this.tvDownState = tvDownState;
        this.tvPause = tvPause;
    }

    public abstract void setBean(@Nullable DBDownLoadBean bean);

    @Nullable
    public DBDownLoadBean getBean() {
        return mBean;
    }
}
