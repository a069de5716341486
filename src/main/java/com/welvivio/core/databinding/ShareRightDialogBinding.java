package com.welvivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.core.R;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.dialog.ShareRightDialog;

/**
 * Binding for the share_right_dialog layout, with no view fields of its own. getClick returns
 * mClick directly, so it stays null until setClick assigns it.
 */
public abstract class ShareRightDialogBinding extends LayoutBinding {
  @Bindable
  public ShareRightDialog.ShareRightDialogClickListener mClick;

  public ShareRightDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding subclass; null is accepted.
   */
  public abstract void setClick(@Nullable ShareRightDialog.ShareRightDialogClickListener click);

  @Nullable
  public ShareRightDialog.ShareRightDialogClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ShareRightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application developers
   * should use the generated class variants.
   */
  @Deprecated
  @NonNull
  public static ShareRightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root's XML layout params are dropped, and attaching
    // the view is left to the caller.
    return ViewDataBinding.<ShareRightDialogBinding>inflateInternal(inflater, R.layout.share_right_dialog, null, false, component);
  }

  @NonNull
  public static ShareRightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application developers
   * should use the generated class variants.
   */
  @Deprecated
  @NonNull
  public static ShareRightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareRightDialogBinding>inflateInternal(inflater, R.layout.share_right_dialog, root, attachToRoot, component);
  }

  public static ShareRightDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application developers
   * should use the generated class variants.
   */
  @Deprecated
  public static ShareRightDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a share_right_dialog layout.
    return (ShareRightDialogBinding)bind(component, view, R.layout.share_right_dialog);
  }
}
