package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.yslkjgs.azmzwtds.R;

/**
 * View binding of R.layout.fragment_scheduling, a plain layout (no data binding).
 */
public final class FragmentSchedulingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llDay;
    @NonNull
    public final ViewPager2 pagerScheduling;
    @NonNull
    public final StateLayout stateScheduling;
    @NonNull
    public final KDTabLayout tabScheduling;
    @NonNull
    public final TitleBar titleBar;

    private FragmentSchedulingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        llDay = rootView.findViewById(R.id.ll_day);
        pagerScheduling = rootView.findViewById(R.id.pager_scheduling);
        stateScheduling = rootView.findViewById(R.id.state_scheduling);
        tabScheduling = rootView.findViewById(R.id.tab_scheduling);
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSchedulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_scheduling, parent, attachToParent));
    }

    @NonNull
    public static FragmentSchedulingBinding bind(@NonNull View rootView) {
        return new FragmentSchedulingBinding((LinearLayout) rootView);
    }
}
