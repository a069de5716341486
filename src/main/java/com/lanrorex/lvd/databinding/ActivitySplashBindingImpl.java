/*
 * Binds the splash layout, whose root view is itself the content container.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is cast, so a root that is not a FrameLayout throws ClassCastException here.
        super(bindingComponent, root, (FrameLayout) root);
    }
}
