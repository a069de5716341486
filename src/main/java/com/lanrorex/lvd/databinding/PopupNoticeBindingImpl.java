/*
 * Finds the notice popup's three views by id in a four-slot array and passes them to the parent
 * constructor.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class PopupNoticeBindingImpl extends PopupNoticeBinding {

    /**
     * Slot numbers follow this table: iv_close 1, fr_web 2, tv_notice 3; slot 0 has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.fr_web, 2);
        sViewsWithIds.put(R.id.tv_notice, 3);
    }

    public PopupNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PopupNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the parent's parameters, 2 as frWeb, 1 as ivClose, 3 as
        // tvNotice; changing the table alone breaks these casts.
        super(bindingComponent, root
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]);
    }
}
