/*
 * Binds the video_source_right_item layout, exposing only its LinearLayout as a final field and
 * holding one bindable PlayBean.SourceBean. It takes the same bean type as the video_source_item
 * binding but a different layout, and it also extends LayoutBinding while inflating and binding
 * through ViewDataBinding with R.layout.video_source_right_item. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(), and the bean is set only through the abstract
 * setBean.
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

import com.welvivio.core.binding.LayoutBinding;
import com.welvivio.video.R;
import com.welvivio.video.bean.PlayBean;

public abstract class VideoSourceRightItemBinding extends LayoutBinding {
  @NonNull
  public final LinearLayout llSource;

  /**
   * Public, but setBean is the declared write path, and getBean returns exactly this field.
   */
  @Bindable
  public PlayBean.SourceBean mBean;

  public VideoSourceRightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout llSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSource = llSource;
  }

  /**
   * Nullable, so implementations must handle a cleared bean.
   */
  public abstract void setBean(@Nullable PlayBean.SourceBean bean);

  @Nullable
  public PlayBean.SourceBean getBean() {
    return mBean;
  }

  @NonNull
  public static VideoSourceRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoSourceRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSourceRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoSourceRightItemBinding>inflateInternal(inflater, R.layout.video_source_right_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoSourceRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent and attachToRoot false, so the caller attaches the root itself.
    return ViewDataBinding.<VideoSourceRightItemBinding>inflateInternal(inflater, R.layout.video_source_right_item, null, false, component);
  }

  public static VideoSourceRightItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSourceRightItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from video_source_right_item; the one-argument bind reaches
    // here with the default component.
    return (VideoSourceRightItemBinding)bind(component, view, R.layout.video_source_right_item);
  }
}
