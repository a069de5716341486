/*
 * Concrete mine-screen binding: the public constructor asks mapBindings for fourteen slots, and
 * the private one casts them into the base fields and clears the header's tag. setUser or
 * setVariable stores a UserInfo and invalidates, so that bindViews reloads the header image.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.UserInfo;
import com.welvivio.core.binding.ImageBindingAdapter;
import com.yslkjgs.azmzwtds.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1, the header ImageView, is absent from this list; it is the only view bindViews
        // writes, and it is the one whose tag the constructor clears.
        sViewsWithIds.put(R.id.statue_view, 2);
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_vip, 6);
        sViewsWithIds.put(R.id.iv_setting, 7);
        sViewsWithIds.put(R.id.ll_record, 8);
        sViewsWithIds.put(R.id.recycler_record, 9);
        sViewsWithIds.put(R.id.recycler_common, 10);
        sViewsWithIds.put(R.id.fr_notice, 11);
        sViewsWithIds.put(R.id.fr_web, 12);
        sViewsWithIds.put(R.id.fr_ad_content, 13);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots span indexes 0 to 13, and slot 0 is never cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the localFieldCount. The casts follow the base field order, so
        // frAdContent reads slot 13 and statueView reads slot 2.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[9]
                , (View) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        ivHeader.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.user returns false and leaves mUser as it was.
        if (BR.user == variableId) {
            setUser((UserInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(@Nullable UserInfo user) {
        // Stored before notifying, because bindViews reads mUser rather than the argument.
        mUser = user;
        notifyPropertyChanged(BR.user);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        UserInfo user = mUser;
        // With no user, loadImage receives null as its image argument; otherwise it receives
        // getImg. R.mipmap.logo and true are passed in both cases.
        ImageBindingAdapter.loadImage(ivHeader, user != null ? user.getImg() : null, R.mipmap.logo, true);
    }
}
