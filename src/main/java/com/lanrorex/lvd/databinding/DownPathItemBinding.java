/*
 * Abstract binding for a path row, holding a LinearLayout named item, a TextView tvName and a
 * bindable FileTxtBean that a subclass must store through setBean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.novel.FileTxtBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/down_path_item. */
public abstract class DownPathItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView tvName;

    /**
     * Written only by the subclass's setBean; getBean returns it as is, so it is null before any
     * bean is set.
     */
    @Bindable
    protected FileTxtBean mBean;

    protected DownPathItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout item, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.item = item;
        this.tvName = tvName;
    }

    public abstract void setBean(@Nullable FileTxtBean bean);

    @Nullable
    public FileTxtBean getBean() {
        return mBean;
    }
}
