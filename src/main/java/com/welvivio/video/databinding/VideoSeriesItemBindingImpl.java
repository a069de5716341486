/*
 * Keeps tvSeries showing the bean's series name. setBean and change notices from the bean set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, and it writes the text when either bit is set. Bit 0x1 marks the bean and bit
 * 0x2 a full invalidation, as the flag mapping at the end records.
 */
package com.welvivio.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvivio.video.R;

public class VideoSeriesItemBindingImpl extends VideoSeriesItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivSeries is looked up by id, and it is stored at slot 2 of the three-slot bindings
        // array. Slots 0 and 1 hold the root frame and tvSeries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_series, 2);
    }

    public VideoSeriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoSeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot for the observed bean, which setBean registers
        // at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.frSeries.setTag(null);
        this.tvSeries.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets tvSeries even before any bean
        // arrives; with no bean it writes null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id that setBean passes to
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setBean((com.welvivio.video.bean.PlayBean.SourceBean.UrlBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.welvivio.video.bean.PlayBean.SourceBean.UrlBean Bean) {
        // Puts the new bean in observed slot 0 in place of the previous one, so later changes on
        // it reach onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.welvivio.video.bean.PlayBean.SourceBean.UrlBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.welvivio.video.bean.PlayBean.SourceBean.UrlBean Bean, int fieldId) {
        // Only field id 0 marks the bean dirty. Changes reported for any other field return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setBean that arrives
            // during this pass sets them again and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvivio.video.bean.PlayBean.SourceBean.UrlBean bean = mBean;
        java.lang.String beanSeriesName = null;

        // 0x3 covers both bits. After setBean the flags are 0x1, and after invalidateAll they are
        // 0x2; either gives a nonzero result. A null bean leaves beanSeriesName null, which
        // empties the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.seriesName
                    beanSeriesName = bean.getSeriesName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeries, beanSeriesName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
