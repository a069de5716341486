/*
 * Exposes the RecyclerView supplied by the subclass as recyclerPlayLike; no bindable variables are
 * declared, and the base receives 0 as third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/play_like_binder. */
public abstract class PlayLikeBinderBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerPlayLike;

    protected PlayLikeBinderBinding(Object bindingComponent, View root, RecyclerView recyclerPlayLike) {
        super(bindingComponent, root, 0);
        this.recyclerPlayLike = recyclerPlayLike;
    }
}
