/*
 * Builds the book search binding. sViewsWithIds gives slots 1 to 6 to the header row, back view,
 * query, search button, state layout and list, in that order. mapBindings fills a seven-slot array
 * from the root, and the private constructor casts each slot to the type of its superclass field.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.yslkjgs.azmzwtds.R;

public class ActivitySearchBookBindingImpl extends ActivitySearchBookBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edit_query, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.state_book, 5);
        sViewsWithIds.put(R.id.recycler_book, 6);
    }

    public ActivitySearchBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySearchBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivBack is cast to TextView to match the superclass field type. Because the parameters
        // are alphabetical, the slots are read in the order 3, 2, 6, 1, 5, 4.
        super(bindingComponent, root
                , (EditText) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[1]
                , (StateLayout) bindings[5]
                , (TextView) bindings[4]);
    }
}
