/*
 * Exposes the views of the popup_skip_pt layout: two seek bars, their two labels, and a switch. It
 * extends ViewDataBinding directly and holds no layout variable. The inflate overloads build the
 * views from popup_skip_pt, and the bind overloads wrap an already-inflated view. All of them pass
 * that layout id to the data binding library, with the default component unless one is supplied.
 * Callers read and write the widgets through the public final fields.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.video.R;

public abstract class PopupSkipPtBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekT;

  @NonNull
  public final SeekBar seekW;

  @NonNull
  public final SwitchCompat swBottom;

  @NonNull
  public final TextView tvSkipT;

  @NonNull
  public final TextView tvSkipW;

  /**
   * The constructor takes seekT, seekW, swBottom, tvSkipT, tvSkipW in that order, which differs
   * from the slot order in the layout map. Each argument is stored in its matching field.
   */
  public PopupSkipPtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekT, SeekBar seekW, SwitchCompat swBottom, TextView tvSkipT, TextView tvSkipW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekT = seekT;
    this.seekW = seekW;
    this.swBottom = swBottom;
    this.tvSkipT = tvSkipT;
    this.tvSkipW = tvSkipW;
  }

  @NonNull
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_skip_pt into root only when attachToRoot is true, and returns the binding for
    // the new root.
    return ViewDataBinding.<PopupSkipPtBinding>inflateInternal(inflater, R.layout.popup_skip_pt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<PopupSkipPtBinding>inflateInternal(inflater, R.layout.popup_skip_pt, null, false, component);
  }

  public static PopupSkipPtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSkipPtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_skip_pt.
    return (PopupSkipPtBinding)bind(component, view, R.layout.popup_skip_pt);
  }
}
