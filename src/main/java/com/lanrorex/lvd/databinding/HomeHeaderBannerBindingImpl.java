/*
 * Finds the home header's banner and notice views by id, collecting them into a three-slot array
 * from mapBindings, and passes slots 1 and 2 to the base constructor.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.youth.banner.Banner;
import com.yslkjgs.azmzwtds.R;

public class HomeHeaderBannerBindingImpl extends HomeHeaderBannerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Banner here is the imported banner widget class, not the app's Banner bean used by the
        // banner item binding.
        sViewsWithIds.put(R.id.banner_home, 1);
        sViewsWithIds.put(R.id.tv_notice, 2);
    }

    public HomeHeaderBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeHeaderBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (Banner) bindings[1]
                , (TextView) bindings[2]);
    }
}
