/*
 * Binds the dialog_comment_fragment layout and exposes its RecyclerView. This layout has no
 * bindable variable, so the type offers only view access and static factories. The inflate and
 * bind overloads fill in DataBindingUtil's default component when none is given, then call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_comment_fragment.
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

public abstract class DialogCommentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerComment;

  /**
   * Stores the RecyclerView the subclass found as a final field, set once here.
   */
  public DialogCommentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerComment = recyclerComment;
  }

  @NonNull
  public static DialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and falls through to the overload that inflates with no parent
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent unchanged and adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentFragmentBinding>inflateInternal(inflater, R.layout.dialog_comment_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<DialogCommentFragmentBinding>inflateInternal(inflater, R.layout.dialog_comment_fragment, null, false, component);
  }

  public static DialogCommentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the lookup returns for this view and the dialog_comment_fragment
    // layout id.
    return (DialogCommentFragmentBinding)bind(component, view, R.layout.dialog_comment_fragment);
  }
}
