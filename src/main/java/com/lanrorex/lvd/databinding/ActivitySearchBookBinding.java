/*
 * Declares the six views of the book search screen as final fields: the editQuery input, ivBack (a
 * TextView here), the recyclerBook list, the searchBack LinearLayout, the stateBook StateLayout
 * and the tvSearch TextView. The constructor takes them in alphabetical field order, stores each
 * one once and passes 0 as the superclass count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_search_book. */
public abstract class ActivitySearchBookBinding extends LayoutBinding {

    @NonNull
    public final EditText editQuery;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RecyclerView recyclerBook;

    @NonNull
    public final LinearLayout searchBack;

    @NonNull
    public final StateLayout stateBook;

    @NonNull
    public final TextView tvSearch;

    protected ActivitySearchBookBinding(Object bindingComponent, View root, EditText editQuery, TextView ivBack, RecyclerView recyclerBook, LinearLayout searchBack, StateLayout stateBook, TextView tvSearch) {
        super(bindingComponent, root, 0);
        this.editQuery = editQuery;
        this.ivBack = ivBack;
        this.recyclerBook = recyclerBook;
        this.searchBack = searchBack;
        this.stateBook = stateBook;
        this.tvSearch = tvSearch;
    }
}
