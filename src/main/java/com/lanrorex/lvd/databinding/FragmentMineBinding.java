/*
 * Abstract binding for the mine screen, holding thirteen final view fields (three FrameLayouts,
 * three ImageViews, two LinearLayouts, two RecyclerViews, a plain View and two TextViews) plus a
 * bindable UserInfo that the subclass must store via setUser.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.bean.UserInfo;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_mine. */
public abstract class FragmentMineBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frAdContent;

    @NonNull
    public final FrameLayout frNotice;

    @NonNull
    public final FrameLayout frWeb;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final RecyclerView recyclerCommon;

    @NonNull
    public final RecyclerView recyclerRecord;

    /**
     * Typed as a plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View statueView;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvTime;

    /**
     * Read by the subclass's bindViews for the header image; getUser returns it unchanged, and it
     * is null before setUser runs.
     */
    @Bindable
    protected UserInfo mUser;

    /**
     * localFieldCount is forwarded to LayoutBinding rather than fixed, and the subclass passes 0.
     * The views follow field order, which differs from the subclass's slot numbering.
     */
    protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frAdContent, FrameLayout frNotice, FrameLayout frWeb, ImageView ivHeader, ImageView ivSetting, ImageView ivVip, LinearLayout llLogin, LinearLayout llRecord, RecyclerView recyclerCommon, RecyclerView recyclerRecord, View statueView, TextView tvLogin, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.frAdContent = frAdContent;
        this.frNotice = frNotice;
        this.frWeb = frWeb;
        this.ivHeader = ivHeader;
        this.ivSetting = ivSetting;
        this.ivVip = ivVip;
        this.llLogin = llLogin;
        this.llRecord = llRecord;
        this.recyclerCommon = recyclerCommon;
        this.recyclerRecord = recyclerRecord;
        this.statueView = statueView;
        this.tvLogin = tvLogin;
        this.tvTime = tvTime;
    }

    /**
     * Implementations must store the argument in mUser, since getUser and the subclass's bindViews
     * read that field.
     */
    public abstract void setUser(@Nullable UserInfo user);

    @Nullable
    public UserInfo getUser() {
        return mUser;
    }
}
