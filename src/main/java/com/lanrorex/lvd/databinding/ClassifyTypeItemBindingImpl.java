/*
 * Concrete type chip binding; it only forwards the component and root to ClassifyChipBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ClassifyTypeItemBindingImpl extends ClassifyTypeItemBinding {

    public ClassifyTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
