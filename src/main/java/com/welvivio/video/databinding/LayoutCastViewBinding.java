/*
 * Holds typed references to the views of the layout_cast_view layout, together with a TimePosBean
 * that serves as its layout variable. The inflate overloads build the views from that layout, and
 * the bind overloads wrap a view tree that already exists. Every path passes
 * R.layout.layout_cast_view to the data binding library, using the default component unless one is
 * given. A subclass must supply setBean. getBean only returns mBean, so it reflects whatever that
 * implementation stored.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;
import com.welvivio.video.bean.TimePosBean;

public abstract class LayoutCastViewBinding extends LayoutBinding {
  @NonNull
  public final ShapeTextView castChangeRoot;

  @NonNull
  public final ShapeTextView castChangeSource;

  @NonNull
  public final ShapeImageView castClose;

  @NonNull
  public final TextView castCurTime;

  @NonNull
  public final AppCompatImageView castFullNext;

  @NonNull
  public final AppCompatImageView castPlay;

  @NonNull
  public final AppCompatImageView ivCastTv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCastNet;

  @NonNull
  public final TextView tvCastTitle;

  /**
   * Stays null until a setBean implementation stores a bean, and getBean hands back this same
   * reference.
   */
  @Bindable
  public TimePosBean mBean;

  /**
   * Each view argument goes unchanged into its final field, so callers reach the very view
   * instances in the inflated tree. The first three arguments are passed straight to the base
   * class.
   */
  public LayoutCastViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView castChangeRoot, ShapeTextView castChangeSource, ShapeImageView castClose,
      TextView castCurTime, AppCompatImageView castFullNext, AppCompatImageView castPlay,
      AppCompatImageView ivCastTv, SeekBar seekBar, TextView tvCastNet, TextView tvCastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castChangeRoot = castChangeRoot;
    this.castChangeSource = castChangeSource;
    this.castClose = castClose;
    this.castCurTime = castCurTime;
    this.castFullNext = castFullNext;
    this.castPlay = castPlay;
    this.ivCastTv = ivCastTv;
    this.seekBar = seekBar;
    this.tvCastNet = tvCastNet;
    this.tvCastTitle = tvCastTitle;
  }

  public abstract void setBean(@Nullable TimePosBean bean);

  @Nullable
  public TimePosBean getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent. It then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_cast_view into root, attaching only when attachToRoot is
    // true, and returns the binding for the resulting root view.
    return ViewDataBinding.<LayoutCastViewBinding>inflateInternal(inflater, R.layout.layout_cast_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout params are resolved against no
    // parent. The caller must add the returned root view somewhere itself.
    return ViewDataBinding.<LayoutCastViewBinding>inflateInternal(inflater, R.layout.layout_cast_view, null, false, component);
  }

  public static LayoutCastViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCastViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from layout_cast_view. The cast assumes the
    // view really came from this layout.
    return (LayoutCastViewBinding)bind(component, view, R.layout.layout_cast_view);
  }
}
