package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yslkjgs.azmzwtds.R;

/**
 * View binding of R.layout.item_hot_search, a plain layout (no data binding) holding the hot list.
 */
public final class ItemHotSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerHot;

    private ItemHotSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerHot) {
        this.rootView = rootView;
        this.recyclerHot = recyclerHot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View rootView) {
        return new ItemHotSearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.recycler_hot));
    }
}
