package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.yslkjgs.azmzwtds.R;

/**
 * View binding of R.layout.fragment_scheduling_child, a plain layout (no data binding).
 */
public final class FragmentSchedulingChildBinding implements ViewBinding {

    @NonNull
    public final PageRefreshLayout refreshScheduling;
    @NonNull
    public final RecyclerView recyclerScheduling;

    private FragmentSchedulingChildBinding(@NonNull PageRefreshLayout rootView) {
        refreshScheduling = rootView;
        recyclerScheduling = rootView.findViewById(R.id.recycler_scheduling);
    }

    @Override
    @NonNull
    public PageRefreshLayout getRoot() {
        return refreshScheduling;
    }

    @NonNull
    public static FragmentSchedulingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_scheduling_child, parent, attachToParent));
    }

    @NonNull
    public static FragmentSchedulingChildBinding bind(@NonNull View rootView) {
        return new FragmentSchedulingChildBinding((PageRefreshLayout) rootView);
    }
}
