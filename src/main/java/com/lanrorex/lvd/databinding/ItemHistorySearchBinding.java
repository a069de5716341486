package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yslkjgs.azmzwtds.R;

/**
 * View binding of R.layout.item_history_search, a plain layout (no data binding): the search page
 * fills its chips in code.
 */
public final class ItemHistorySearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llChildChip;

    private ItemHistorySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChildChip) {
        this.rootView = rootView;
        this.llChildChip = llChildChip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistorySearchBinding bind(@NonNull View rootView) {
        return new ItemHistorySearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_child_chip));
    }
}
