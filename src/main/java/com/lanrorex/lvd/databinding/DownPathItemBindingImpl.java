/*
 * Concrete path-row binding: the constructors cast the collected views into the base fields,
 * setBean or setVariable stores a FileTxtBean and invalidates, and bindViews then writes the
 * file's name into tvName.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.novel.FileTxtBean;
import com.yslkjgs.azmzwtds.R;

public class DownPathItemBindingImpl extends DownPathItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvName is read back from slot 1; slot 0 is not listed here and is cast to the
        // LinearLayout item.
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public DownPathItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DownPathItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.bean returns false and changes nothing.
        if (BR.bean == variableId) {
            setBean((FileTxtBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable FileTxtBean bean) {
        // The field is stored before notifying, because bindViews reads mBean rather than the
        // argument.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null bean or a null file sets null text instead of throwing; otherwise the name comes
        // from getMFile().getName().
        TextViewBindingAdapter.setText(tvName, mBean != null && mBean.getMFile() != null ? mBean.getMFile().getName() : null);
    }
}
