/*
 * Uses the layout root itself as recyclerPlayLike without any view mapping, so a root that is not
 * a RecyclerView makes the cast throw ClassCastException.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class PlayLikeBinderBindingImpl extends PlayLikeBinderBinding {

    public PlayLikeBinderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (RecyclerView) root);
    }
}
