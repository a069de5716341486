/*
 * Abstract binding for the detail page's title block. It exposes five row containers and the small
 * collect icon so callers can attach behaviour. It also keeps a detail bean, which the subclass
 * shows as name and content text.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.DetailsBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/deatils_title_item. */
public abstract class DeatilsTitleItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llChange;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llDown;

    @NonNull
    public final LinearLayout llIntro;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final ImageView smallCollect;

    @Bindable
    protected DetailsBean.Detail mBean;

    /**
     * localFieldCount goes to the parent unchanged; the subclass passes zero, so no field of the
     * bean is observed.
     */
    protected DeatilsTitleItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llChange, LinearLayout llCollect, LinearLayout llDown, LinearLayout llIntro, LinearLayout llShare, ImageView smallCollect) {
        super(bindingComponent, root, localFieldCount);
        this.llChange = llChange;
        this.llCollect = llCollect;
        this.llDown = llDown;
        this.llIntro = llIntro;
        this.llShare = llShare;
        this.smallCollect = smallCollect;
    }

    public abstract void setBean(@Nullable DetailsBean.Detail bean);

    @Nullable
    public DetailsBean.Detail getBean() {
        return mBean;
    }
}
