/*
 * Holds the splash layout's content container so other code can place views in it; the concrete
 * subclass supplies the container when the layout is bound.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_splash. */
public abstract class ActivitySplashBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout spContent;

    protected ActivitySplashBinding(Object bindingComponent, View root, FrameLayout spContent) {
        super(bindingComponent, root, 0);
        this.spContent = spContent;
    }
}
