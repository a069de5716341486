/*
 * Abstract binding type for R.layout.search_content_item that exposes the row container item and
 * the title TextView and holds a bindable SearchBean.SearchData. The bind overloads wrap an
 * already-inflated view, and the inflate overloads create the layout from a LayoutInflater. Each
 * overload without a component uses DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart. setBean is implemented by SearchContentItemBindingImpl, which fills the
 * image and text views.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.bean.SearchBean;
import com.yslkjgs.azmzwtds.R;

public abstract class SearchContentItemBinding extends ViewDataBinding {

    /**
     * Public so the subclass can store it; assigning it directly sets no dirty bit and triggers no
     * rebind.
     */
    @Bindable
    public SearchBean.SearchData mBean;

    /**
     * The subclass passes item from slot 0 and title from slot 4, in this parameter order.
     */
    public SearchContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout item
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.title = title;
    }

    /**
     * The implementation stores the bean, marks it dirty and requests a rebind.
     */
    public abstract void setBean(@Nullable SearchBean.SearchData Bean);


    @Nullable
    public SearchBean.SearchData getBean() {
        return mBean;
    }

    @NonNull
    public final LinearLayout item;
    @NonNull
    public final TextView title;

    @NonNull
    public static SearchContentItemBinding bind(@NonNull View view) {
        // Same as calling the two-argument form with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchContentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from search_content_item, cast to this type.
        return (SearchContentItemBinding)bind(component, view, R.layout.search_content_item);
    }
    @NonNull
    public static SearchContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach, so the caller must add the root view
        // itself.
        return inflateInternal(inflater, R.layout.search_content_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SearchContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged to inflateInternal.
        return (SearchContentItemBinding)inflateInternal(inflater, R.layout.search_content_item, root, attachToRoot, component);
    }
}
