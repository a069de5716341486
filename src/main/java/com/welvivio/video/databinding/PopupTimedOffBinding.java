/*
 * Binds the popup_timed_off layout, exposing one text view and carrying a boxed Long as its layout
 * variable. The inflate overloads build the views from popup_timed_off, and the bind overloads
 * wrap an existing view, both through the data binding library. A subclass must implement setTime,
 * and getTime returns the stored field unchanged.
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

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;

public abstract class PopupTimedOffBinding extends LayoutBinding {
  @NonNull
  public final TextView tvContinue;

  /**
   * A boxed Long, so it can be null. It stays null until setTime stores a value.
   */
  @Bindable
  public Long mTime;

  public PopupTimedOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContinue = tvContinue;
  }

  /**
   * Accepts null. Unboxing the result of getTime without a null check would throw.
   */
  public abstract void setTime(@Nullable Long time);

  @Nullable
  public Long getTime() {
    return mTime;
  }

  @NonNull
  public static PopupTimedOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTimedOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupTimedOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_timed_off into root only when attachToRoot is true, and returns the binding.
    return ViewDataBinding.<PopupTimedOffBinding>inflateInternal(inflater, R.layout.popup_timed_off, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupTimedOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupTimedOffBinding>inflateInternal(inflater, R.layout.popup_timed_off, null, false, component);
  }

  public static PopupTimedOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTimedOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_timed_off.
    return (PopupTimedOffBinding)bind(component, view, R.layout.popup_timed_off);
  }
}
