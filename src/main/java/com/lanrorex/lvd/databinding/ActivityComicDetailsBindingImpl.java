/*
 * Makes the comic details binding concrete without looking up any views. The component and root
 * pass straight to the base constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityComicDetailsBindingImpl extends ActivityComicDetailsBinding {

    public ActivityComicDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
