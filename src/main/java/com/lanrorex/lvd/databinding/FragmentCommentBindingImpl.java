/*
 * Concrete comment binding with no variables: mapBindings fills four slots, and the private
 * constructor casts slots 1 to 3 into the base fields, leaving slot 0 unread.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

public class FragmentCommentBindingImpl extends FragmentCommentBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.page_comment, 1);
        sViewsWithIds.put(R.id.recycler_common, 2);
        // ll_reply is listed last, yet its slot 3 is what the constructor passes first as llReply.
        sViewsWithIds.put(R.id.ll_reply, 3);
    }

    public FragmentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[3]
                , (PageRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]);
    }
}
