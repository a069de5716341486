/*
 * Abstract base for a series_item cell that exposes its frBack frame and tvSeries text. It holds a
 * PlayBean UrlBean, whose series name and download mark the subclass binds.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.bean.PlayBean;

/** Binding of layout/series_item. */
public abstract class SeriesItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frBack;

    @NonNull
    public final TextView tvSeries;

    /**
     * Set only through the subclass's setBean, which also registers the bean for change
     * observation.
     */
    @Bindable
    protected PlayBean.SourceBean.UrlBean mBean;

    /**
     * The subclass supplies the local field count, and passes 1 so the bean can be observed.
     */
    protected SeriesItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frBack, TextView tvSeries) {
        super(bindingComponent, root, localFieldCount);
        this.frBack = frBack;
        this.tvSeries = tvSeries;
    }

    public abstract void setBean(@Nullable PlayBean.SourceBean.UrlBean bean);

    @Nullable
    public PlayBean.SourceBean.UrlBean getBean() {
        return mBean;
    }
}
