/*
 * Binds the in-player cast panel to an observed TimePosBean and holds bindTime, the helper that
 * the cast activity's binding shares. setBean registers the bean so that its property changes
 * rebind, and bindViews writes the played-time text and the seek bar from it. The other views are
 * only looked up.
 */
package com.welvivio.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.welvivio.video.R;
import com.welvivio.video.bean.TimePosBean;

public class LayoutCastViewBindingImpl extends LayoutCastViewBinding {

    /**
     * Ids map to slots 3 to 10 of eleven. Slot 1 (the time text) and slot 2 (the seek bar) are the
     * bound views, found without ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cast_tv, 3);
        sViewsWithIds.put(R.id.tv_cast_title, 4);
        sViewsWithIds.put(R.id.tv_cast_net, 5);
        sViewsWithIds.put(R.id.cast_play, 6);
        sViewsWithIds.put(R.id.cast_full_next, 7);
        sViewsWithIds.put(R.id.cast_close, 8);
        sViewsWithIds.put(R.id.cast_change_root, 9);
        sViewsWithIds.put(R.id.cast_change_source, 10);
    }

    public LayoutCastViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LayoutCastViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local field: the observed TimePosBean
        super(bindingComponent, root, 1
                , (ShapeTextView) bindings[9]
                , (ShapeTextView) bindings[10]
                , (ShapeImageView) bindings[8]
                , (TextView) bindings[1]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (SeekBar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]);
        castCurTime.setTag(null);
        seekBar.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.bean
        if (1 == variableId) {
            setBean((TimePosBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable TimePosBean bean) {
        // Registers local field 0, so each property change of this bean schedules bindViews again.
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        bindTime(castCurTime, seekBar, mBean);
    }

    /** The played time as text and on the seek bar; shared with the cast activity's binding. */
    static void bindTime(TextView curTime, SeekBar seekBar, @Nullable TimePosBean bean) {
        // A null bean leaves null text, a maximum of 0 and a progress of 0.
        TextViewBindingAdapter.setText(curTime, bean != null ? bean.getTimePos() : null);
        // The maximum is set before the progress because a SeekBar clamps progress to its current
        // maximum. With duration 2700 and curTime 65 on a bar whose maximum is still 0, setting
        // the progress first would leave it at 0 instead of 65.
        seekBar.setMax(bean != null ? bean.getDuration() : 0);
        SeekBarBindingAdapter.setProgress(seekBar, bean != null ? bean.getCurTime() : 0);
    }
}
