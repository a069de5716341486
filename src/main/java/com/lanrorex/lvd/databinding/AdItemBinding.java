/*
 * Holds the ad item layout's two FrameLayout slots, frAd and frWeb. The concrete subclass supplies
 * them to the constructor in that order.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/ad_item. */
public abstract class AdItemBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frAd;

    @NonNull
    public final FrameLayout frWeb;

    protected AdItemBinding(Object bindingComponent, View root, FrameLayout frAd, FrameLayout frWeb) {
        super(bindingComponent, root, 0);
        this.frAd = frAd;
        this.frWeb = frWeb;
    }
}
