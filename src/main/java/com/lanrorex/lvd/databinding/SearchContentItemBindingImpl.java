/*
 * Binds a SearchBean.SearchData onto a search result row. vod_pic goes into a rounded image
 * through ImageBindingAdapter.loadRoundImage, type_name into a ShapeTextView and vod_blurb into a
 * plain TextView. setBean, or setVariable with id 1, stores the bean, sets dirty bit 0x1 and
 * requests a rebind. The bean is not registered for observation, so changes made inside it appear
 * only after another setBean or invalidateAll. executeBindings clears the flags under the lock and
 * rewrites all three views when 0x1 or 0x2 is set, while the title view is located by id and left
 * unbound.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pro.elrevio.ad.R;

import com.welvivio.core.binding.ImageBindingAdapter;

@SuppressWarnings("unchecked")
public class SearchContentItemBindingImpl extends SearchContentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title is the only id-located view and takes slot 4, after the four tagged slots 0 to 3.
        sViewsWithIds.put(R.id.title, 4);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public SearchContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: item 0, image 1, type text 2, blurb text 3, title 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because this binding never calls updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // item is also the root, so its tag is cleared here along with the other tagged views.
        this.item.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.lanrorex.lvd.bean.SearchBean.SearchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike RecordUserItemBindingImpl there is no updateRegistration, so the bean is stored but
     * not observed.
     */
    public void setBean(@Nullable com.lanrorex.lvd.bean.SearchBean.SearchData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset atomically, so a concurrent setBean is carried into the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanvodPic = null;
        java.lang.String beantypeName = null;
        java.lang.String beanvodBlurb = null;
        com.lanrorex.lvd.bean.SearchBean.SearchData Bean = mBean;

        // Both bits lead to the same work: 0x2 from invalidateAll or 0x1 from setBean.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, null is passed to ImageBindingAdapter.loadRoundImage and both texts are cleared.
                if (Bean != null) {
                    // read bean.vod_pic
                    beanvodPic = Bean.getVod_pic();
                    // read bean.type_name
                    beantypeName = Bean.getType_name();
                    // read bean.vod_blurb
                    beanvodBlurb = Bean.getVod_blurb();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The arguments after the URL are constants and do not depend on the bean.
            ImageBindingAdapter.loadRoundImage(this.mboundView1, beanvodPic, false, 2, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beantypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanvodBlurb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
