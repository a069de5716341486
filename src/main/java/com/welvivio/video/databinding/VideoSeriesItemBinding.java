/*
 * Binds the video_series_item layout, exposing its frame, image and text views as final fields and
 * holding one bindable PlayBean.SourceBean.UrlBean in mBean. Callers get an instance through
 * inflate, or through bind for a view that is already inflated. Each path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.video_series_item and a component; the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The bean is written
 * through the abstract setBean, whose subclass schedules the view update, and getBean only reads
 * the field.
 */
package com.welvivio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.video.R;
import com.welvivio.video.bean.PlayBean;

public abstract class VideoSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frSeries;

  @NonNull
  public final AppCompatImageView ivSeries;

  @NonNull
  public final TextView tvSeries;

  /**
   * Assign this through setBean. In VideoSeriesItemBindingImpl that call also registers the bean
   * and requests a rebind, which a direct write to the field does not.
   */
  @Bindable
  public PlayBean.SourceBean.UrlBean mBean;

  public VideoSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout frSeries, AppCompatImageView ivSeries, TextView tvSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frSeries = frSeries;
    this.ivSeries = ivSeries;
    this.tvSeries = tvSeries;
  }

  /**
   * Nullable, so every implementation must accept null and show an empty item.
   */
  public abstract void setBean(@Nullable PlayBean.SourceBean.UrlBean bean);

  @Nullable
  public PlayBean.SourceBean.UrlBean getBean() {
    return mBean;
  }

  @NonNull
  public static VideoSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoSeriesItemBinding>inflateInternal(inflater, R.layout.video_series_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root is returned detached and gets no
   * layout params from a container. The one-argument inflate lands here.
   */
  @NonNull
  @Deprecated
  public static VideoSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoSeriesItemBinding>inflateInternal(inflater, R.layout.video_series_item, null, false, component);
  }

  public static VideoSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from video_series_item; bind(view) reaches this
    // overload with the default component.
    return (VideoSeriesItemBinding)bind(component, view, R.layout.video_series_item);
  }
}
