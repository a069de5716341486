/*
 * Declares the profile screen binding: six views that callers reach as final fields, plus one
 * bindable UserInfo variable. The constructor takes a local field count and passes it on, where
 * sibling bindings pass a fixed 0. A subclass must implement setUser, while getUser only returns
 * whatever was last stored.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.hjq.bar.TitleBar;
import com.lanrorex.lvd.bean.UserInfo;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_person. */
public abstract class ActivityPersonBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llInv;

    @NonNull
    public final LinearLayout llKami;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvExit;

    /**
     * Only the subclass's setUser writes this field, and it may be null, in which case the
     * subclass binds null to every user view.
     */
    @Bindable
    protected UserInfo mUser;

    protected ActivityPersonBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llHeader, LinearLayout llInv, LinearLayout llKami, LinearLayout llName, TitleBar titleBar, TextView tvExit) {
        super(bindingComponent, root, localFieldCount);
        this.llHeader = llHeader;
        this.llInv = llInv;
        this.llKami = llKami;
        this.llName = llName;
        this.titleBar = titleBar;
        this.tvExit = tvExit;
    }

    public abstract void setUser(@Nullable UserInfo user);

    @Nullable
    public UserInfo getUser() {
        return mUser;
    }
}
