package com.welvivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.core.R;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.core.weight.dialog.ShareDialog;

/**
 * Binding for the share_dialog layout. getClick returns mClick directly, so it stays null until a
 * subclass's setClick assigns it.
 */
public abstract class ShareDialogBinding extends LayoutBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @Bindable
  public ShareDialog.ShareDialogClickListener mClick;

  public ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once at construction and never reassigned.
    this.ivClose = ivClose;
  }

  /**
   * Implemented by the concrete binding subclass; null is accepted.
   */
  public abstract void setClick(@Nullable ShareDialog.ShareDialogClickListener click);

  @Nullable
  public ShareDialog.ShareDialogClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application developers
   * should use the generated class variants.
   */
  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the root's XML layout params are ignored
    // and the caller must add the view somewhere.
    return ViewDataBinding.<ShareDialogBinding>inflateInternal(inflater, R.layout.share_dialog, null, false, component);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareDialogBinding>inflateInternal(inflater, R.layout.share_dialog, root, attachToRoot, component);
  }

  public static ShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application developers
   * should use the generated class variants.
   */
  @Deprecated
  public static ShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a share_dialog layout, so the binding mapper yields
    // this type.
    return (ShareDialogBinding)bind(component, view, R.layout.share_dialog);
  }
}
