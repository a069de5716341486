/*
 * Supplies the tabs and the selection indicator for SchedulingFragment's KDTabLayout. The tab
 * count and each tab's title are read from the fragment's tabList when the layout asks for them,
 * so the tabs reflect whatever the list holds at that moment. Each tab gets a TabClickListener
 * that carries the binding and the tab's own position. The indicator is a rounded red bar sized in
 * dp.
 */
package com.lanrorex.lvd.ui.home;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.welvivio.core.weight.kdtablelayout.KDTabAdapter;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.welvivio.core.weight.kdtablelayout.KDUtils;
import com.welvivio.core.weight.kdtablelayout.widget.KDTab;
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator;
import com.welvivio.core.weight.kdtablelayout.widget.indicator.KDRecIndicator;
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorClipTextTab;
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding;
import com.yslkjgs.azmzwtds.R;

import callbacks.TabClickListener;

public final class TabAdapter extends KDTabAdapter {
        public final SchedulingFragment fragment;
        public final FragmentSchedulingBinding binding;

        @Override
        public final int getTabCount() {
            // Filling tabList after the tabs are created does not change this count until the tab
            // layout asks again.
            return this.fragment.tabList.size();
        }

        @Override
        public final KDTabIndicator createIndicator() {
            KDTabLayout kDTabLayout = this.binding.tabScheduling;
            KDRecIndicator builder = new KDRecIndicator(kDTabLayout);
            SchedulingFragment schedulingFragment = this.fragment;
            Context context = builder.getContext();
            // A 36 dp height with an 18 dp radius rounds the ends fully, giving a pill shape. The
            // start and end colors are the same, so there is no gradient. An 8 dp horizontal
            // margin insets the bar.
            builder.indicatorHeight = KDUtils.dpToPx(context, 36.0f);
            builder.startColor = ContextCompat.getColor(schedulingFragment.requireContext(), R.color.red);
            builder.endColor = builder.startColor;
            Context context2 = builder.getContext();
            builder.radius = KDUtils.dpToPx(context2, 18.0f);
            Context context3 = builder.getContext();
            builder.horizontalMargin = KDUtils.dpToPx(context3, 8.0f);
            builder.gravity = 0;
            return builder;
        }

        public TabAdapter(FragmentSchedulingBinding binding, SchedulingFragment fragment) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public final KDTab createTab(int position) {
            // requireContext throws IllegalStateException if the fragment is not attached when a
            // tab is created.
            Context requireContext = this.fragment.requireContext();
            // position indexes tabList directly, so it must stay below getTabCount().
            KDColorClipTextTab tab = new KDColorClipTextTab(requireContext, this.fragment.tabList.get(position));
            FragmentSchedulingBinding fragmentSchedulingBinding = this.binding;
            tab.setNormalTextSize(14.0f);
            tab.setSelectedTextSize(14.0f);
            // Selected text is white over the red indicator, and unselected text is orange-red.
            // Both states use 14 sp, so selecting a tab does not change its size.
            tab.setSelectedTextColor(Color.parseColor("#ffffff"));
            tab.setNormalTextColor(Color.parseColor("#ff5722"));
            // Each listener is created with this tab's position, so clicks identify their tab
            // without looking it up.
            tab.setOnClickListener(new TabClickListener(fragmentSchedulingBinding, position));
            return tab;
        }
    }
