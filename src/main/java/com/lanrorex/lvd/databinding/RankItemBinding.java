/*
 * Abstract base for rank rows that exposes the root LinearLayout and the rank TextView, and holds
 * a Morevod bean that a subclass binds into the row.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Morevod;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/rank_item. */
public abstract class RankItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView tvRank;

    /**
     * This field is written only by the subclass's setBean. getBean returns it as is, so it stays
     * null until a bean is set.
     */
    @Bindable
    protected Morevod mBean;

    protected RankItemBinding(Object bindingComponent, View root, LinearLayout item, TextView tvRank) {
        super(bindingComponent, root, 0);
        this.item = item;
        this.tvRank = tvRank;
    }

    public abstract void setBean(@Nullable Morevod bean);

    @Nullable
    public Morevod getBean() {
        return mBean;
    }
}
