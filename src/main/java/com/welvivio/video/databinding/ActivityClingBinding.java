/*
 * Holds the views of the activity_cling layout and one bindable TimePosBean, and gives static
 * factories that inflate that layout or attach to a view already inflated from it. Each inflate
 * overload without a component argument adds DataBindingUtil's default component and falls through
 * to an overload that calls ViewDataBinding.inflateInternal with R.layout.activity_cling. The two
 * bind overloads work the same way. The view fields are final and set once in the constructor. The
 * bean changes only through setBean, which a concrete subclass must supply.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;
import com.welvivio.video.bean.TimePosBean;

public abstract class ActivityClingBinding extends LayoutBinding {
  @NonNull
  public final ShapeTextView castChangeRoot;

  @NonNull
  public final ShapeImageView castClose;

  @NonNull
  public final TextView castCurTime;

  @NonNull
  public final AppCompatImageView castFullNext;

  @NonNull
  public final ShapeImageView castMute;

  @NonNull
  public final AppCompatImageView castPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCastNet;

  @NonNull
  public final TextView tvCastTitle;

  /**
   * Holds the last value handed to setBean and stays null until a subclass's setBean stores one.
   */
  @Bindable
  public TimePosBean mBean;

  /**
   * Takes the views it has already found in a fixed order, which a concrete subclass must keep
   * when it calls this constructor. _bindingComponent, _root and _localFieldCount go unchanged to
   * the superclass.
   */
  public ActivityClingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView castChangeRoot, ShapeImageView castClose, TextView castCurTime,
      AppCompatImageView castFullNext, ShapeImageView castMute, AppCompatImageView castPlay,
      SeekBar seekBar, TitleBar titleBar, TextView tvCastNet, TextView tvCastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castChangeRoot = castChangeRoot;
    this.castClose = castClose;
    this.castCurTime = castCurTime;
    this.castFullNext = castFullNext;
    this.castMute = castMute;
    this.castPlay = castPlay;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvCastNet = tvCastNet;
    this.tvCastTitle = tvCastTitle;
  }

  /**
   * Left to the concrete subclass, which decides how the bean is stored and when the views are
   * refreshed.
   */
  public abstract void setBean(@Nullable TimePosBean bean);

  @Nullable
  public TimePosBean getBean() {
    // Returns the field directly, so the result is null before any setBean call.
    return mBean;
  }

  @NonNull
  public static ActivityClingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and continues in the two-argument overload, which inflates
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only adds the default component; parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Sends the activity_cling layout id to inflateInternal together with the caller's parent,
    // attach flag and component.
    return ViewDataBinding.<ActivityClingBinding>inflateInternal(inflater, R.layout.activity_cling, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller has to add the returned
    // root view to a hierarchy.
    return ViewDataBinding.<ActivityClingBinding>inflateInternal(inflater, R.layout.activity_cling, null, false, component);
  }

  public static ActivityClingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClingBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, the view and the activity_cling layout id to the static bind lookup,
    // then casts the returned binding to this type.
    return (ActivityClingBinding)bind(component, view, R.layout.activity_cling);
  }
}
