/*
 * Binds the dialog_setting layout and exposes its views as final fields: four LinearLayouts, two
 * SeekBars, four image views named small, and a set of TextViews. Unlike ActivityClingBinding,
 * which shares the LayoutBinding base, this type declares no bindable variable and no setBean, so
 * callers drive each view directly. Each inflate or bind overload without a component uses
 * DataBindingUtil's default component, then calls ViewDataBinding.inflateInternal or the static
 * bind lookup with R.layout.dialog_setting.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;

public abstract class DialogSettingBinding extends LayoutBinding {
  /**
   * The four LinearLayouts come first in both the field list and the constructor parameters. Each
   * one is assigned once and can't be replaced later.
   */
  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llTp;

  @NonNull
  public final LinearLayout llWindow;

  /**
   * seekT and seekW are plain SeekBar views; this class sets no listener or range on them, so
   * callers configure both.
   */
  @NonNull
  public final SeekBar seekT;

  @NonNull
  public final SeekBar seekW;

  /**
   * The small image views are exposed as AppCompatImageView, so callers can use AppCompat image
   * features on them directly.
   */
  @NonNull
  public final AppCompatImageView smallCollect;

  @NonNull
  public final AppCompatImageView smallDown;

  @NonNull
  public final AppCompatImageView smallTp;

  @NonNull
  public final AppCompatImageView smallWindow;

  /**
   * tv169 and tv43 are ordinary TextView fields; nothing here links them to each other or to the
   * seek bars.
   */
  @NonNull
  public final TextView tv169;

  @NonNull
  public final TextView tv43;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvNoClose;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPlay30;

  @NonNull
  public final TextView tvPlay60;

  @NonNull
  public final TextView tvPlay90;

  @NonNull
  public final TextView tvPlayHard;

  @NonNull
  public final TextView tvPlayNow;

  @NonNull
  public final TextView tvPlaySoft;

  @NonNull
  public final TextView tvPlayTwo;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvProxyClose;

  @NonNull
  public final TextView tvProxyOpen;

  @NonNull
  public final TextView tvSkipT;

  @NonNull
  public final TextView tvSkipW;

  /**
   * The parameter order must match exactly what a concrete subclass passes when it builds this
   * object. Each view is then copied into the final field of the same name. Swapping two
   * parameters of the same type would compile but put the wrong view in a field.
   */
  public DialogSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCollect, LinearLayout llDown, LinearLayout llTp, LinearLayout llWindow,
      SeekBar seekT, SeekBar seekW, AppCompatImageView smallCollect, AppCompatImageView smallDown,
      AppCompatImageView smallTp, AppCompatImageView smallWindow, TextView tv169, TextView tv43,
      TextView tvCenter, TextView tvDefault, TextView tvMatch, TextView tvNoClose,
      TextView tvOriginal, TextView tvPlay30, TextView tvPlay60, TextView tvPlay90,
      TextView tvPlayHard, TextView tvPlayNow, TextView tvPlaySoft, TextView tvPlayTwo,
      TextView tvProxy, TextView tvProxyClose, TextView tvProxyOpen, TextView tvSkipT,
      TextView tvSkipW) {
    // Sends the component, root and local field count to LayoutBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCollect = llCollect;
    this.llDown = llDown;
    this.llTp = llTp;
    this.llWindow = llWindow;
    this.seekT = seekT;
    this.seekW = seekW;
    this.smallCollect = smallCollect;
    this.smallDown = smallDown;
    this.smallTp = smallTp;
    this.smallWindow = smallWindow;
    this.tv169 = tv169;
    this.tv43 = tv43;
    this.tvCenter = tvCenter;
    this.tvDefault = tvDefault;
    this.tvMatch = tvMatch;
    this.tvNoClose = tvNoClose;
    this.tvOriginal = tvOriginal;
    this.tvPlay30 = tvPlay30;
    this.tvPlay60 = tvPlay60;
    this.tvPlay90 = tvPlay90;
    this.tvPlayHard = tvPlayHard;
    this.tvPlayNow = tvPlayNow;
    this.tvPlaySoft = tvPlaySoft;
    this.tvPlayTwo = tvPlayTwo;
    this.tvProxy = tvProxy;
    this.tvProxyClose = tvProxyClose;
    this.tvProxyOpen = tvProxyOpen;
    this.tvSkipT = tvSkipT;
    this.tvSkipW = tvSkipW;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and falls through to the overload that inflates with no parent
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent unchanged and adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Sends the dialog_setting layout id to inflateInternal together with the caller's parent,
    // attach flag and component.
    return ViewDataBinding.<DialogSettingBinding>inflateInternal(inflater, R.layout.dialog_setting, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller must add the root view
    // to a window or hierarchy.
    return ViewDataBinding.<DialogSettingBinding>inflateInternal(inflater, R.layout.dialog_setting, null, false, component);
  }

  public static DialogSettingBinding bind(@NonNull View view) {
    // Uses the default component for the lookup on an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the lookup returns for this view and the dialog_setting layout id to
    // this type.
    return (DialogSettingBinding)bind(component, view, R.layout.dialog_setting);
  }
}
