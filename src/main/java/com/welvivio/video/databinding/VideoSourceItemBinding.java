/*
 * Binds the video_source_item layout, exposing a LinearLayout and a ShapeTextView as final fields
 * and holding one bindable PlayBean.SourceBean. It extends LayoutBinding, yet its inflate and bind
 * factories still call ViewDataBinding's inflateInternal and bind with R.layout.video_source_item.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent(). The bean is
 * changed through the abstract setBean and read back with getBean.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;
import com.welvivio.video.bean.PlayBean;

public abstract class VideoSourceItemBinding extends LayoutBinding {
  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final ShapeTextView tvSource;

  /**
   * Public, but setBean is the declared way to write it; getBean only returns this field.
   */
  @Bindable
  public PlayBean.SourceBean mBean;

  public VideoSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout llSource, ShapeTextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSource = llSource;
    this.tvSource = tvSource;
  }

  /**
   * Nullable, so implementations must accept null as well as a bean.
   */
  public abstract void setBean(@Nullable PlayBean.SourceBean bean);

  @Nullable
  public PlayBean.SourceBean getBean() {
    return mBean;
  }

  @NonNull
  public static VideoSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then goes through the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoSourceItemBinding>inflateInternal(inflater, R.layout.video_source_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached, and the caller adds it to a
    // container itself.
    return ViewDataBinding.<VideoSourceItemBinding>inflateInternal(inflater, R.layout.video_source_item, null, false, component);
  }

  public static VideoSourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSourceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is video_source_item; bind(view) reaches here with the
    // default component.
    return (VideoSourceItemBinding)bind(component, view, R.layout.video_source_item);
  }
}
