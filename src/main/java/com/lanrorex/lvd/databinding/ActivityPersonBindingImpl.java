/*
 * Ties the profile layout to a UserInfo. The constructor collects the views that have ids and five
 * more views into one array. setUser, or setVariable with BR.user, stores the user and calls
 * invalidateAll. bindViews then copies the user's image and four text values into those five
 * views, or null into each of them when no user is set.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.bar.TitleBar;
import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.UserInfo;
import com.welvivio.core.binding.ImageBindingAdapter;
import com.yslkjgs.azmzwtds.R;

public class ActivityPersonBindingImpl extends ActivityPersonBinding {

    /**
     * Ids take slots 6 to 11, so slots 1 to 5 hold the data-bound views, which have no id entry;
     * the array size of 12 covers slot 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.ll_header, 7);
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.ll_inv, 9);
        sViewsWithIds.put(R.id.ll_kami, 10);
        sViewsWithIds.put(R.id.tv_exit, 11);
    }

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    private final TextView mboundView5;

    public ActivityPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (TitleBar) bindings[6]
                , (TextView) bindings[11]);
        // Slots 1 to 5 are the views that bindViews writes to. Each view's tag is set to null
        // right after the view is taken from the array.
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.user. Any other id returns false and changes nothing, and a
        // non-null value that is not a UserInfo throws ClassCastException at the cast.
        if (BR.user == variableId) {
            setUser((UserInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(@Nullable UserInfo user) {
        // mUser must be assigned before the rebind request, because bindViews reads the field and
        // not this argument.
        mUser = user;
        notifyPropertyChanged(BR.user);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // The field is copied to a local so that all five getters read the same object; with a
        // null user, all five values stay null.
        UserInfo user = mUser;
        String img = null;
        String account = null;
        String name = null;
        String invNumber = null;
        String vipTime = null;
        if (user != null) {
            img = user.getImg();
            account = user.getAccount();
            name = user.getName();
            invNumber = user.getInvNumber();
            vipTime = user.getVipTime();
        }
        // All five setters run even when the user is null, each one receiving null in place of its
        // value.
        ImageBindingAdapter.loadImage(mboundView1, img, 0, true);
        TextViewBindingAdapter.setText(mboundView2, account);
        TextViewBindingAdapter.setText(mboundView3, name);
        TextViewBindingAdapter.setText(mboundView4, invNumber);
        TextViewBindingAdapter.setText(mboundView5, vipTime);
    }
}
