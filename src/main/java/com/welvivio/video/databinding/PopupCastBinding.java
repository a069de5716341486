/*
 * Gives typed access to the close icon and the RecyclerView of the popup_cast layout. Unlike the
 * bean-carrying bindings, it extends ViewDataBinding directly and declares no layout variable.
 * Instances come either from the inflate overloads, which create the views, or from the bind
 * overloads, which attach to an existing view. Every path passes the popup_cast layout id to the
 * data binding library.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.video.R;

public abstract class PopupCastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerCast;

  /**
   * _localFieldCount sizes the base class's tracking of observed fields. The subclass passes 0
   * because this layout observes none.
   */
  public PopupCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, RecyclerView recyclerCast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerCast = recyclerCast;
  }

  @NonNull
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_cast and returns its binding. Attachment to root depends on attachToRoot.
    return ViewDataBinding.<PopupCastBinding>inflateInternal(inflater, R.layout.popup_cast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCastBinding>inflateInternal(inflater, R.layout.popup_cast, null, false, component);
  }

  public static PopupCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCastBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from popup_cast. The cast assumes that layout.
    return (PopupCastBinding)bind(component, view, R.layout.popup_cast);
  }
}
