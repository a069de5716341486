/*
 * Builds the settings binding. sViewsWithIds numbers the eleven view ids 1 to 11 in the order they
 * are registered, mapBindings fills a twelve-slot array from the root view, and the private
 * constructor casts each slot and passes the views in the superclass's alphabetical order.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.hjq.bar.TitleBar;
import com.yslkjgs.azmzwtds.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_uesr_mz, 2);
        sViewsWithIds.put(R.id.ll_uesr_yhgy, 3);
        sViewsWithIds.put(R.id.ll_uesr_yhxy, 4);
        sViewsWithIds.put(R.id.ll_uesr_ysxy, 5);
        sViewsWithIds.put(R.id.ll_up_app, 6);
        sViewsWithIds.put(R.id.tv_app_version, 7);
        sViewsWithIds.put(R.id.ll_clear, 8);
        sViewsWithIds.put(R.id.tv_app_cache_size, 9);
        sViewsWithIds.put(R.id.kg1, 10);
        sViewsWithIds.put(R.id.kg2, 11);
    }

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the eleven ids plus the unused slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, kg1 and kg2 have the highest slots, 10 and 11, yet they are the first two
        // arguments, while titleBar, in slot 1, is the ninth.
        super(bindingComponent, root
                , (SwitchCompat) bindings[10]
                , (SwitchCompat) bindings[11]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (TitleBar) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[7]);
    }
}
