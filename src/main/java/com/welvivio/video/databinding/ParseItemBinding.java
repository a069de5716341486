/*
 * Binds the parse_item layout, exposing its single shape text view and carrying one Parse object
 * as the layout variable. The inflate overloads create the views from parse_item, while the bind
 * overloads wrap an existing view. Both routes reach the data binding library with the default
 * component unless a component is passed. setBean is left to a subclass, and getBean returns the
 * stored field.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.bean.Parse;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;

public abstract class ParseItemBinding extends LayoutBinding {
  @NonNull
  public final ShapeTextView tvParse;

  /**
   * Null until setBean stores a Parse. getBean returns this field as is.
   */
  @Bindable
  public Parse mBean;

  public ParseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvParse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvParse = tvParse;
  }

  public abstract void setBean(@Nullable Parse bean);

  @Nullable
  public Parse getBean() {
    return mBean;
  }

  @NonNull
  public static ParseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. For a list row, the root/attachToRoot overload with attachToRoot
    // false lets the row's layout params be resolved against the list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root at once. With false, root is used only
    // to resolve layout params.
    return ViewDataBinding.<ParseItemBinding>inflateInternal(inflater, R.layout.parse_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ParseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParseItemBinding>inflateInternal(inflater, R.layout.parse_item, null, false, component);
  }

  public static ParseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from parse_item.
    return (ParseItemBinding)bind(component, view, R.layout.parse_item);
  }
}
