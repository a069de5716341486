/*
 * Abstract binding type for R.layout.search_history_data_item. It holds a bindable HistoryData and
 * four views that the subclass fills in the constructor, and each one is final afterwards. The
 * bind overloads wrap an existing view, and the inflate overloads create the layout. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms that call ViewDataBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.bean.HistoryData;
import com.yslkjgs.azmzwtds.R;

/**
 * Base type for R.layout.search_history_data_item. ivClear, recyclerHistory and llChildChip are id-only views,
 * and ivExpand also receives a bound value.
 */
public abstract class SearchHistoryDataItemBinding extends ViewDataBinding {

    /**
     * Public so the subclass can store it; a direct assignment skips the dirty flag and the
     * rebind.
     */
    @Bindable
    public HistoryData mBean;

    /**
     * The subclass relies on this parameter order when passing its slots, and ivClear and ivExpand
     * share a type, so the compiler cannot catch them being swapped.
     */
    public SearchHistoryDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivClear
        , AppCompatImageView ivExpand
        , RecyclerView recyclerHistory
        , LinearLayout llChildChip
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
        this.ivExpand = ivExpand;
        this.recyclerHistory = recyclerHistory;
        this.llChildChip = llChildChip;
    }

    /**
     * The implementation stores the bean, marks it dirty and requests a rebind so the title and
     * the expand icon are recomputed.
     */
    public abstract void setBean(@Nullable HistoryData Bean);


    @Nullable
    public HistoryData getBean() {
        return mBean;
    }

    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatImageView ivExpand;
    @NonNull
    public final RecyclerView recyclerHistory;
    @NonNull
    public final LinearLayout llChildChip;

    @NonNull
    public static SearchHistoryDataItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHistoryDataItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from search_history_data_item, cast to this
        // type.
        return (SearchHistoryDataItemBinding)bind(component, view, R.layout.search_history_data_item);
    }
    @NonNull
    public static SearchHistoryDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchHistoryDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHistoryDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return inflateInternal(inflater, R.layout.search_history_data_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SearchHistoryDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot reach inflateInternal unchanged.
        return (SearchHistoryDataItemBinding)inflateInternal(inflater, R.layout.search_history_data_item, root, attachToRoot, component);
    }
}
