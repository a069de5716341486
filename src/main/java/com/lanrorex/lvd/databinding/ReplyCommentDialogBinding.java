/*
 * Abstract binding type for R.layout.reply_comment_dialog that holds the comment EditText, the
 * send TextView and a bindable Integer count. The bind overloads wrap a view that has already been
 * inflated. The inflate overloads build the layout from a LayoutInflater. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * form. setCount is left to the concrete subclass, which stores the value and schedules a rebind.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.yslkjgs.azmzwtds.R;

public abstract class ReplyCommentDialogBinding extends ViewDataBinding {

    /**
     * Public so the subclass can store it; writing the field directly sets no dirty bit, so the
     * view would not refresh until something else triggers a rebind.
     */
    @Bindable
    public Integer mCount;

    /**
     * Both views arrive already cast from the subclass's slot array; _localFieldCount is passed
     * straight to ViewDataBinding.
     */
    public ReplyCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editComment
        , TextView tvSend
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editComment = editComment;
        this.tvSend = tvSend;
    }

    /**
     * The implementation stores into mCount, marks the count dirty and requests a rebind.
     */
    public abstract void setCount(@Nullable Integer Count);


    @Nullable
    public Integer getCount() {
        return mCount;
    }

    @NonNull
    public final EditText editComment;
    @NonNull
    public final TextView tvSend;

    @NonNull
    public static ReplyCommentDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReplyCommentDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from reply_comment_dialog; the cast fixes the
        // result type for callers.
        return (ReplyCommentDialogBinding)bind(component, view, R.layout.reply_comment_dialog);
    }
    @NonNull
    public static ReplyCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReplyCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReplyCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot mean the inflated root is not added to any view
        // group.
        return inflateInternal(inflater, R.layout.reply_comment_dialog, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReplyCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is honoured only when root is non-null, since the pair is handed unchanged
        // to inflateInternal.
        return (ReplyCommentDialogBinding)inflateInternal(inflater, R.layout.reply_comment_dialog, root, attachToRoot, component);
    }
}
