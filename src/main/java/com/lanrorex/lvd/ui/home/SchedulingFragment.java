/*
 * Hosts a scheduling screen made of a tab strip, a row of day labels and a ViewPager2 of child
 * fragments. tabList and fragmentList are package-visible so that package classes such as
 * TabAdapter can read them. The pager adapter is built lazily on the first getFragmentAdapter
 * call. initBind links the tab layout to the pager and, on each page change, selects only the day
 * label whose index equals the page. initData registers a StateRefreshHandler on the state layout
 * and shows loading. getDatesOfWeek produces day labels, and addDay appends one label to both
 * textList and the llDay row.
 */
package com.lanrorex.lvd.ui.home;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.base.LFragmentChildAdapter;
import com.welvivio.core.base.LazyBaseFragment;
import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding;
import com.yslkjgs.azmzwtds.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SchedulingFragment extends LazyBaseFragment<FragmentSchedulingBinding> {
    final List<String> tabList = new ArrayList<>();
    final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * LazyKt.lazy builds the adapter through FragmentAdapterFactory on first access and returns
     * that same instance afterwards.
     */
    private final Lazy fragmentAdapter$delegate = LazyKt.lazy(new FragmentAdapterFactory());
    /**
     * Label views are held in the order they were added, which the page-change callback relies on
     * to match labels to pages.
     */
    private final List<ShapeTextView> textList = new ArrayList<>();

    public SchedulingFragment() {
        super(R.layout.fragment_scheduling);
    }

    final LFragmentChildAdapter getFragmentAdapter() {
        return (LFragmentChildAdapter) this.fragmentAdapter$delegate.getValue();
    }

    @Override
    public void initBind() {
        FragmentSchedulingBinding binding = getMBinding();
        binding.tabScheduling.setTabMode(2);
        binding.tabScheduling.setContentAdapter(new TabAdapter(binding, this));
        binding.pagerScheduling.setAdapter(getFragmentAdapter());
        KDTabLayout tabScheduling = binding.tabScheduling;
        ViewPager2 viewPager2 = binding.pagerScheduling;
        tabScheduling.setViewPager2(viewPager2);
        binding.pagerScheduling.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Label i is selected exactly when page i is shown, and all others are deselected.
                // When there are more pages than labels, no label is selected for the extra pages.
                Iterator it = SchedulingFragment.this.textList.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object item = it.next();
                    int i = index + 1;
                    // The negative branch only guards against the counter overflowing int. Normal
                    // iteration always takes the first branch.
                    if (index >= 0) {
                        ((ShapeTextView) item).setSelected(index == position);
                        index = i;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        FragmentSchedulingBinding binding = getMBinding();
        StateLayout stateScheduling = binding.stateScheduling;
        StateRefreshHandler stateRefreshHandler = new StateRefreshHandler(binding, this);
        // The handler is registered before showLoading so that it is already in place when the
        // state layout begins loading.
        stateScheduling.onRefresh(stateRefreshHandler);
        stateScheduling.showLoading();
    }

    /**
     * Returns day-of-month labels starting from this week's Monday, with day + 1 entries (indexes
     * 0 to day inclusive). The entry for today is replaced by 今. A negative day returns an empty
     * list.
     */
    final List<String> getDatesOfWeek(int day) {
        Calendar instance = Calendar.getInstance();
        // move to the Monday of the current week
        if (instance.get(7) == 1) {
            instance.add(7, -6);
        } else {
            instance.set(7, 2);
        }
        List<String> datePlusList = new ArrayList<>();
        Format format = new SimpleDateFormat("dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int i = 0;
        if (day >= 0) {
            while (true) {
                String data = format.format(Long.valueOf(instance.getTimeInMillis()));
                // Field 5 is DAY_OF_MONTH, and only the day number is compared, not the month or
                // year.
                if (instance.get(5) == calendar.get(5)) {
                    datePlusList.add("今");
                } else {
                    datePlusList.add(data);
                }
                instance.add(7, 1);
                // The stop check runs after the label is added and the date is advanced, so day =
                // 6 gives seven labels, Monday through Sunday.
                if (i == day) {
                    return datePlusList;
                }
                i++;
            }
        }
        return datePlusList;
    }

    private final class FragmentAdapterFactory extends Lambda<LFragmentChildAdapter> implements Function0<LFragmentChildAdapter> {
        FragmentAdapterFactory() {
            super(0);
        }

        @Override
        public final LFragmentChildAdapter invoke() {
            return new LFragmentChildAdapter(SchedulingFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleBar titleBar = getMBinding().titleBar;
        setTitleView(titleBar, true);
    }

    final void addDay(String text) {
        FragmentSchedulingBinding binding = getMBinding();
        ShapeTextView dayView = new ShapeTextView(requireContext());
        // Normal text is dark grey and selected text is red. The selected state set by
        // onPageSelected picks between them.
        dayView.getTextColorBuilder().setTextColor(Color.parseColor("#333333"))
                .setTextSelectedColor(Color.parseColor("#FF3C3C")).intoTextColor();
        // Width 0 with weight 1 and height -1 (MATCH_PARENT) makes the labels share llDay's width
        // equally. Gravity 17 on the next line is Gravity.CENTER.
        dayView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        dayView.setGravity(17);
        // setTextSize(float) takes sp. Dividing 30 by scaledDensity turns 30 px into sp, and 0.5
        // is added. For example, with scaledDensity 3.0 this gives 10.5 sp, which is about 31.5
        // px.
        dayView.setTextSize(0.5f + (30.0f / Resources.getSystem().getDisplayMetrics().scaledDensity));
        dayView.setText(text);
        this.textList.add(dayView);
        binding.llDay.addView(dayView);
    }
}
