/*
 * Binds the comment_list_item layout, which exposes one TextView and one bindable String. How the
 * String reaches the view is left to the concrete subclass. Each inflate or bind overload without
 * a component uses DataBindingUtil's default, then ends in ViewDataBinding.inflateInternal or in
 * bind with R.layout.comment_list_item.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.video.R;

public abstract class CommentListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStyle;

  /**
   * Last String given to setBean; null until one is set.
   */
  @Bindable
  public String mBean;

  /**
   * Takes the TextView the subclass found and stores it once as a final field; the other arguments
   * go to the superclass.
   */
  public CommentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStyle = tvStyle;
  }

  public abstract void setBean(@Nullable String bean);

  @Nullable
  public String getBean() {
    // Returns the stored field with no copy or default, so it can be null.
    return mBean;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and continues in the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CommentListItemBinding>inflateInternal(inflater, R.layout.comment_list_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root must be added to a hierarchy by the caller.
    return ViewDataBinding.<CommentListItemBinding>inflateInternal(inflater, R.layout.comment_list_item, null, false, component);
  }

  public static CommentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the lookup returns for this view and the comment_list_item layout id.
    return (CommentListItemBinding)bind(component, view, R.layout.comment_list_item);
  }
}
