/*
 * Concrete binding that finds all five views by id through mapBindings and passes them to the base
 * in slot order. No values are set into the views here.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yslkjgs.azmzwtds.R;

public class SendFullDmDialogBindingImpl extends SendFullDmDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 follow the base constructor's parameter order, from checkDmSel through
        // recyclerDmType, so changing an index here needs the matching cast below changed as well.
        sViewsWithIds.put(R.id.check_dm_sel, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.ll_dm_style, 3);
        sViewsWithIds.put(R.id.recycler_dm_color, 4);
        sViewsWithIds.put(R.id.recycler_dm_type, 5);
    }

    public SendFullDmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: the root at slot 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SendFullDmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]);
    }
}
