/*
 * Declares the settings screen's eleven views as final fields: two SwitchCompat toggles, kg1 and
 * kg2, six LinearLayout rows (llClear, llUesrMz, llUesrYhgy, llUesrYhxy, llUesrYsxy, llUpApp), a
 * TitleBar, and the tvAppCacheSize and tvAppVersion TextViews. The constructor takes them in
 * alphabetical field order and passes 0 as the superclass count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_setting. */
public abstract class ActivitySettingBinding extends LayoutBinding {

    @NonNull
    public final SwitchCompat kg1;

    @NonNull
    public final SwitchCompat kg2;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LinearLayout llUesrMz;

    @NonNull
    public final LinearLayout llUesrYhgy;

    @NonNull
    public final LinearLayout llUesrYhxy;

    @NonNull
    public final LinearLayout llUesrYsxy;

    @NonNull
    public final LinearLayout llUpApp;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAppCacheSize;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * The subclass reads its slots out of numeric order to fill this alphabetical parameter list.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, SwitchCompat kg1, SwitchCompat kg2, LinearLayout llClear, LinearLayout llUesrMz, LinearLayout llUesrYhgy, LinearLayout llUesrYhxy, LinearLayout llUesrYsxy, LinearLayout llUpApp, TitleBar titleBar, TextView tvAppCacheSize, TextView tvAppVersion) {
        super(bindingComponent, root, 0);
        this.kg1 = kg1;
        this.kg2 = kg2;
        this.llClear = llClear;
        this.llUesrMz = llUesrMz;
        this.llUesrYhgy = llUesrYhgy;
        this.llUesrYhxy = llUesrYhxy;
        this.llUesrYsxy = llUesrYsxy;
        this.llUpApp = llUpApp;
        this.titleBar = titleBar;
        this.tvAppCacheSize = tvAppCacheSize;
        this.tvAppVersion = tvAppVersion;
    }
}
