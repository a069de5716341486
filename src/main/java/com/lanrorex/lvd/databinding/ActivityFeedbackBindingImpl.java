/*
 * Finds the feedback screen's three views by id through mapBindings, then casts each slot to the
 * type the abstract constructor expects.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.bar.TitleBar;
import com.yslkjgs.azmzwtds.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title bar takes slot 1, the input slot 2 and the submit label slot 3, which matches
        // the constructor's argument order.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.edit_content, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
    }

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are enough to cover the largest slot number, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot. For example, if edit_content were not an
     * EditText, the cast of bindings[2] would fail when the binding is created.
     */
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TitleBar) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]);
    }
}
