/*
 * Binds one Morevod into a rank row. The constructor locates five views by binding tag and id, and
 * setBean or setVariable stores the bean and invalidates. bindViews then copies the bean's
 * picture, name and remarks into the image view and the two text views.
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
import com.lanrorex.lvd.bean.Morevod;
import com.welvivio.core.binding.ImageBindingAdapter;
import com.yslkjgs.azmzwtds.R;

public class RankItemBindingImpl extends RankItemBinding {

    /**
     * Maps the tv_rank id to slot 4 of the bindings array, after the root at slot 0 and the three
     * tagged views at slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_rank, 4);
    }

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    public RankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a five-slot array, placing each tagged view at its
        // binding index and tv_rank at the index this id map gives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (TextView) bindings[4]);
        mboundView1 = (ImageView) bindings[1];
        // The binding_N tag is only needed to find the view, so it is cleared once the view is
        // held in a field.
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.bean. A value that is not a Morevod throws ClassCastException
        // on the cast.
        if (BR.bean == variableId) {
            setBean((Morevod) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Morevod bean) {
        // bindViews reads mBean rather than the argument, so the field must be set before
        // invalidateAll is called.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Morevod bean = mBean;
        // A null bean sends null to all three views instead of dereferencing it.
        ImageBindingAdapter.loadImage(mboundView1, bean != null ? bean.getVod_pic() : null, 0, false);
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getVod_name() : null);
        TextViewBindingAdapter.setText(mboundView3, bean != null ? bean.getVod_remarks() : null);
    }
}
