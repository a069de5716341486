/*
 * Binds a HistoryData onto a search history group. The title goes into the text view in slot 1,
 * and ivExpand is passed to VisibilityBindingAdapter.visibleOrGone with true only when the history
 * list holds more than six entries. setBean, or setVariable with id 1, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings clears the flags under the lock
 * and rewrites both views when either bit is set. The bean is not observed, so a list that changes
 * in place shows only after another setBean or invalidateAll.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yslkjgs.azmzwtds.R;

import com.welvivio.core.binding.VisibilityBindingAdapter;

@SuppressWarnings("unchecked")
public class SearchHistoryDataItemBindingImpl extends SearchHistoryDataItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivClear takes slot 3, recycler_history slot 4 and ll_child_chip slot 5. ivExpand takes slot 2 through
        // its layout tag because it has an expression.
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.recycler_history, 4);
        sViewsWithIds.put(R.id.ll_child_chip, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SearchHistoryDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, title 1, ivExpand 2 and the three id-only views 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchHistoryDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order ivClear, ivExpand, recyclerHistory, llChildChip, which maps to slots
        // 3, 2, 4, 5. Swapping the two image views would not fail the cast, since both have the same
        // type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // ivExpand is the only base-class view with a binding tag, so it is the only one whose tag
        // is cleared here.
        this.ivExpand.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
            setBean((com.lanrorex.lvd.bean.HistoryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration is made, so the bean is not observed, matching onFieldChange always
     * returning false.
     */
    public void setBean(@Nullable com.lanrorex.lvd.bean.HistoryData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a setBean during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The false and 0 defaults stand when the bean or its list is null.
        boolean isExpand = false;
        int beanHistoryListSize = 0;
        java.lang.String beantitle = null;
        java.util.List<com.lanrorex.lvd.bean.SearchHistoryBean> beanhistoryList = null;
        com.lanrorex.lvd.bean.HistoryData Bean = mBean;

        // For example, 7 history entries give a size of 7 and isExpand true, while exactly 6
        // entries or a null bean give false.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the title stays null, which clears the text, and the list stays
                // null, which gives a size of 0.
                if (Bean != null) {
                    // read bean.title
                    beantitle = Bean.getTitle();
                    // read bean.historyList
                    beanhistoryList = Bean.getHistoryList();
                }


                // read bean.historyList.size(), 0 when there is no list
                beanHistoryListSize = (beanhistoryList != null) ? beanhistoryList.size() : 0;


                // read bean.historyList.size() > 6
                isExpand = (beanHistoryListSize) > (6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The result is passed to VisibilityBindingAdapter.visibleOrGone on every dirty pass, including false.
            VisibilityBindingAdapter.visibleOrGone(this.ivExpand, isExpand);
            // The title is set on the same passes as the expand icon, so the two views never
            // disagree about which bean they show.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beantitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
