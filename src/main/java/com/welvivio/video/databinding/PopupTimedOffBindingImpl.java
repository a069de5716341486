/*
 * Binds a Long time variable (id 51) into the timed-stop popup's message, and looks up the popup's
 * continue view for its code.
 */
package com.welvivio.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvivio.video.R;

public class PopupTimedOffBindingImpl extends PopupTimedOffBinding {

    /**
     * tv_continue goes to slot 2 of three, with the root in slot 0. Slot 1 is the message view,
     * which has no id entry and is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_continue, 2);
    }

    @NonNull
    private final TextView mboundView1;

    public PopupTimedOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PopupTimedOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 51 is BR.time
        if (51 == variableId) {
            setTime((Long) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTime(@Nullable Long time) {
        // No observation is set up, so the text changes only when setTime is called again.
        mTime = time;
        notifyPropertyChanged(51);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // The message is the number turned to text with the fixed suffix appended. Each setTime
        // call rebuilds the whole string.
        TextViewBindingAdapter.setText(mboundView1, mTime + "秒后停止播放");
    }
}
