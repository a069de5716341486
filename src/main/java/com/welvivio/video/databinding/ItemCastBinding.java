/*
 * Base binding of the cast device list row: it holds the row's single text view and the
 * ClingDevice variable that subclasses bind into it.
 */
package com.welvivio.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice;

/** Binding of layout/item_cast. */
public abstract class ItemCastBinding extends LayoutBinding {

    @NonNull
    public final TextView tvKey;

    @Bindable
    protected ClingDevice mBean;

    /**
     * Passes zero local fields to the base, so the device object itself is not observed.
     */
    protected ItemCastBinding(Object bindingComponent, View root, TextView tvKey) {
        super(bindingComponent, root, 0);
        this.tvKey = tvKey;
    }

    public abstract void setBean(@Nullable ClingDevice bean);

    @Nullable
    public ClingDevice getBean() {
        return mBean;
    }
}
