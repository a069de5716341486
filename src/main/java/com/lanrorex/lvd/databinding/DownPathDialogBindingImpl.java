/*
 * Fills the path dialog. mapBindings gathers six slots: the folder list comes by id from slot 5,
 * and four untagged text views from slots 1 to 4. Each of the three setters stores its value and
 * invalidates the binding. bindViews writes the title and root path and rebuilds both button
 * listeners from the current callback.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.BR;
import com.yslkjgs.azmzwtds.R;

public class DownPathDialogBindingImpl extends DownPathDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sys_recycler, 5);
    }

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;

    public DownPathDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DownPathDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[5]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the three variable ids; an unknown id returns false and no field changes.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.rootPath == variableId) {
            setRootPath((String) variable);
        } else if (BR.click == variableId) {
            setClick((ActionClick) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
        invalidateAll();
    }

    @Override
    public void setRootPath(@Nullable String rootPath) {
        mRootPath = rootPath;
        notifyPropertyChanged(BR.rootPath);
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable ActionClick click) {
        mClick = click;
        notifyPropertyChanged(BR.click);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // The callback is read once into a local, so both lambdas close over the same instance
        // even if mClick changes before a tap.
        ActionClick click = mClick;
        TextViewBindingAdapter.setText(mboundView1, mTitle);
        TextViewBindingAdapter.setText(mboundView2, mRootPath);
        // Slot 3 reports action 0 and slot 4 reports action 1. With no callback both listeners are
        // set to null, so taps do nothing until a callback is set and the views bind again.
        mboundView3.setOnClickListener(click == null ? null : v -> click.onActionClick(0));
        mboundView4.setOnClickListener(click == null ? null : v -> click.onActionClick(1));
    }
}
