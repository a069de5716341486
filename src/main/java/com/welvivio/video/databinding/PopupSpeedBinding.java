/*
 * Gives typed access to the single RecyclerView of the popup_speed layout. It extends
 * ViewDataBinding directly and has no layout variable. The inflate overloads build the views,
 * while the bind overloads wrap an existing view. Each path passes R.layout.popup_speed to the
 * data binding library, using the default component unless one is supplied.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.video.R;

public abstract class PopupSpeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSpeed;

  /**
   * The RecyclerView is stored as given. The base class receives the component, root and field
   * count.
   */
  public PopupSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSpeed = rvSpeed;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_speed and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<PopupSpeedBinding>inflateInternal(inflater, R.layout.popup_speed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupSpeedBinding>inflateInternal(inflater, R.layout.popup_speed, null, false, component);
  }

  public static PopupSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_speed.
    return (PopupSpeedBinding)bind(component, view, R.layout.popup_speed);
  }
}
