package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yslkjgs.azmzwtds.R;

/**
 * Makes the bindings of the weekly schedule's layouts (fragment_scheduling, fragment_scheduling_child):
 * plain layouts, without the data-binding tag, that the lvd mapper does not list.
 */
public class SchedulingBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_scheduling) {
            return new FragmentSchedulingBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_scheduling_child) {
            return new FragmentSchedulingChildBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
