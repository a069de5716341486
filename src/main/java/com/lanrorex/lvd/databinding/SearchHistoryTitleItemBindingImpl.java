/*
 * Binding for the search history title row. Because no expression needs evaluating, every
 * data-binding hook is overridden to do nothing or to report no work. The constructor only locates
 * the clear icon and registers the binding on the root.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

/**
 * The layout has no expressions: binding only looks up ivClear.
 */
public class SearchHistoryTitleItemBindingImpl extends SearchHistoryTitleItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_clear takes slot 1 and the root takes slot 0, which is why two slots are requested
        // below.
        sViewsWithIds.put(R.id.iv_clear, 1);
    }

    public SearchHistoryTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SearchHistoryTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        // The root's binding tag is cleared first, then setRootTag stores this binding on the root
        // so it can be looked up from the view later.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, because no variable or field can ever make a bind pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, since the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
