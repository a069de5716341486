/*
 * Binds the dialog_series_fragment layout and exposes its RecyclerView. There is no bindable
 * variable, so only view access and static factories are offered. The inflate and bind overloads
 * without a component use DataBindingUtil's default, then call ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_series_fragment.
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

public abstract class DialogSeriesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView seriesRecycler;

  /**
   * Keeps the RecyclerView the subclass found as a final field set once; the other arguments go to
   * the superclass.
   */
  public DialogSeriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView seriesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesRecycler = seriesRecycler;
  }

  @NonNull
  public static DialogSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and continues in the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent unchanged and adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogSeriesFragmentBinding>inflateInternal(inflater, R.layout.dialog_series_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller adds the root to a hierarchy.
    return ViewDataBinding.<DialogSeriesFragmentBinding>inflateInternal(inflater, R.layout.dialog_series_fragment, null, false, component);
  }

  public static DialogSeriesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSeriesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the lookup returns for this view and the dialog_series_fragment
    // layout id.
    return (DialogSeriesFragmentBinding)bind(component, view, R.layout.dialog_series_fragment);
  }
}
