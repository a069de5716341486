/*
 * Binds the ver land item by finding its ad container, its list and a private title TextView.
 * setVariable sends the bean id to setBean, which stores the bean, notifies listeners and
 * invalidates the binding; bindViews then writes the bean's type name, or null when there is no
 * bean.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.VerLand;
import com.yslkjgs.azmzwtds.R;

public class BinderVerLandItemBindingImpl extends BinderVerLandItemBinding {

    /**
     * The two ids take slots 2 and 3; slot 1, the TextView, is not in this map, so its view
     * reaches the array another way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.rec_home_item, 3);
    }

    @NonNull
    private final TextView mboundView1;

    public BinderVerLandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 covers slots 0 to 3, including the unmapped slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BinderVerLandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[3]);
        // The TextView has no public field; it is kept here for bindViews, and its tag is cleared
        // once it has been looked up.
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.bean returns true; a non-VerLand value throws ClassCastException, while null is
        // accepted.
        if (BR.bean == variableId) {
            setBean((VerLand) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable VerLand bean) {
        // The field is set before notifying, so a listener that calls getBean sees the new bean.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        VerLand bean = mBean;
        // A null bean gives null text rather than leaving the previous name.
        TextViewBindingAdapter.setText(mboundView1, bean != null ? bean.getType_name() : null);
    }
}
