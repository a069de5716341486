/*
 * Binds a VideoRecordBean onto a list row. The image view in slot 1 gets the bean's video image
 * through ImageBindingAdapter.loadImage, and the text views in slots 2 and 3 get the series name
 * and the video name. setBean, or setVariable with id 1, registers the bean as observed local
 * field 0, sets dirty bit 0x1 and requests a rebind; a change on the bean reported with field id 0
 * also sets 0x1. executeBindings takes and clears mDirtyFlags under the lock, then rewrites all
 * three views when bit 0x1 or 0x2 is set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvivio.core.binding.ImageBindingAdapter;

@SuppressWarnings("unchecked")
public class RecordUserItemBindingImpl extends RecordUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public RecordUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a 4-slot array; with sIncludes and sViewsWithIds both null,
        // every slot comes from the layout's own binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecordUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; setBean fills slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.welvivio.core.weight.FilletImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each mapped view has its tag cleared once it has been captured in a field.
        this.ivImg.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.userRecordItem.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings pass sees
        // bit 0x2 and fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing can drop a pending 0x1, but executeBindings tests
                // the 0x3 mask, so either bit triggers the same full rebind.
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

    /**
     * Any id other than 1 returns false and leaves the binding unchanged, which tells the caller
     * the variable was not consumed here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.lanrorex.lvd.bean.VideoRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.lanrorex.lvd.bean.VideoRecordBean Bean) {
        // Registration comes before the field is stored so that change notices from the new bean
        // reach onFieldChange under local field 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own bindable property 1, which is separate from the
        // dirty flag set just above.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one this binding registers; any other id falls through
                // and returns false.
                return onChangeBean((com.lanrorex.lvd.bean.VideoRecordBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.lanrorex.lvd.bean.VideoRecordBean Bean, int fieldId) {
        // Only field id 0 marks the bean dirty; a change reported under any other id returns false
        // and schedules nothing.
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
        // Snapshotting and clearing under the lock means a setBean during the pass sets fresh bits
        // and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanvideoImg = null;
        java.lang.String beanseriesName = null;
        java.lang.String beanvideoName = null;
        // The bean is read into a local once, so all three getters use the same object even if
        // setBean runs concurrently.
        com.lanrorex.lvd.bean.VideoRecordBean Bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all three strings stay null, so both texts are cleared and null
                // is passed to ImageBindingAdapter.loadImage.
                if (Bean != null) {
                    // read bean.videoImg
                    beanvideoImg = Bean.getVideoImg();
                    // read bean.seriesName
                    beanseriesName = Bean.getSeriesName();
                    // read bean.videoName
                    beanvideoName = Bean.getVideoName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The trailing 0 and false are fixed arguments and do not depend on the bean.
            ImageBindingAdapter.loadImage(this.ivImg, beanvideoImg, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanseriesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanvideoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
