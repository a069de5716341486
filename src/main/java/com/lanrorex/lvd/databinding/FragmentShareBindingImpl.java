/*
 * Collects the share fragment's three text views by id into a four-slot array, then hands them to
 * the base constructor in its parameter order.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class FragmentShareBindingImpl extends FragmentShareBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_share_msg, 1);
        sViewsWithIds.put(R.id.tv_share_url, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
    }

    public FragmentShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: tvShare is slot 3, tvShareMsg slot 1 and
        // tvShareUrl slot 2, matching the ids put in sViewsWithIds; slot 0 is not used here.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
    }
}
