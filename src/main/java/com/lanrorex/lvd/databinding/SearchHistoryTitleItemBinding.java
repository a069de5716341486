/*
 * Binding type for R.layout.search_history_title_item that exposes only the ivClear image view and
 * declares no bindable variable. The bind overloads wrap an already-inflated view, and the inflate
 * overloads create the layout from a LayoutInflater. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which call
 * ViewDataBinding.bind or inflateInternal.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.yslkjgs.azmzwtds.R;

public abstract class SearchHistoryTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivClear;

    /**
     * _localFieldCount is handed straight to ViewDataBinding, and ivClear is stored once and never
     * reassigned.
     */
    public SearchHistoryTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivClear
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
    }

    @NonNull
    public static SearchHistoryTitleItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHistoryTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from search_history_title_item, cast to this
        // type.
        return (SearchHistoryTitleItemBinding)bind(component, view, R.layout.search_history_title_item);
    }
    @NonNull
    public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching the root anywhere.
        return inflateInternal(inflater, R.layout.search_history_title_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged to inflateInternal.
        return (SearchHistoryTitleItemBinding)inflateInternal(inflater, R.layout.search_history_title_item, root, attachToRoot, component);
    }
}
