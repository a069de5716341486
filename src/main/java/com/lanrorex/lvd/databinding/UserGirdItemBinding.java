/*
 * Abstract data-binding base for a row whose root LinearLayout is exposed as userItem and whose
 * data is one UserGirdBean. Subclasses implement setBean, and getBean returns whatever value that
 * setter last stored in mBean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.UserGirdBean;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/user_gird_item. */
public abstract class UserGirdItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout userItem;

    /**
     * Null until a subclass's setBean stores a bean, so getBean may return null.
     */
    @Bindable
    protected UserGirdBean mBean;

    protected UserGirdItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout userItem) {
        super(bindingComponent, root, localFieldCount);
        this.userItem = userItem;
    }

    public abstract void setBean(@Nullable UserGirdBean bean);

    @Nullable
    public UserGirdBean getBean() {
        return mBean;
    }
}
