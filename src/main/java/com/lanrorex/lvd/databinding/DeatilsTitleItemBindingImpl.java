/*
 * Fills the detail title block. mapBindings gathers nine slots: the containers and the collect
 * icon come from the id table at slots 3 to 8, and two untagged text views sit at slots 1 and 2.
 * setBean stores a detail and invalidates the binding. bindViews writes the detail's name and
 * content text into the two text views.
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

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.DetailsBean;
import com.yslkjgs.azmzwtds.R;

public class DeatilsTitleItemBindingImpl extends DeatilsTitleItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_intro, 3);
        sViewsWithIds.put(R.id.ll_collect, 4);
        sViewsWithIds.put(R.id.small_collect, 5);
        sViewsWithIds.put(R.id.ll_change, 6);
        sViewsWithIds.put(R.id.ll_down, 7);
        sViewsWithIds.put(R.id.ll_share, 8);
    }

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public DeatilsTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DeatilsTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (change, collect, down, intro, share,
        // icon), not slot order. So llChange comes from slot 6 and llIntro from slot 3, and
        // changing the id table means updating these casts.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[5]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((DetailsBean.Detail) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Unlike the comment row's setBean, this one makes no updateRegistration call, so the binding
     * does not watch the detail itself for changes.
     */
    @Override
    public void setBean(@Nullable DetailsBean.Detail bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        DetailsBean.Detail bean = mBean;
        // Both texts fall back to null when no detail is set, blanking the title and content.
        TextViewBindingAdapter.setText(mboundView1, bean != null ? bean.getVod_name() : null);
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getContentText() : null);
    }
}
