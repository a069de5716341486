/*
 * Loads the scheduling screen's data when its StateLayout refreshes. invoke opens a scope bound to
 * that layout, runs a SchedulingLoader built from the stored binding and fragment, and routes
 * failures to a SchedulingErrorHandler given the binding. SchedulingFragment.initData registers an
 * instance with onRefresh.
 */
package com.lanrorex.lvd.ui.home;

import com.drake.statelayout.StateLayout;
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateRefreshHandler extends Lambda implements Function2 {
        public final FragmentSchedulingBinding binding;
        public final SchedulingFragment fragment;

        public StateRefreshHandler(FragmentSchedulingBinding fragmentSchedulingBinding, SchedulingFragment schedulingFragment) {
            super(2);
            this.binding = fragmentSchedulingBinding;
            this.fragment = schedulingFragment;
        }

        @Override
        // kotlin.jvm.functions.Function2
        public final Object invoke(Object stateLayout, Object obj) {
            // Both arguments are passed on unchanged, and a first argument that is not a
            // StateLayout fails the cast. The typed overload never uses its second argument.
            invoke((StateLayout) stateLayout, obj);
            return Unit.INSTANCE;
        }

        public final void invoke(StateLayout layout, Object it) {
            // Because the scope is tied to the layout, its lifetime follows the layout it was
            // started from.
            com.drake.net.utils.ScopeKt.scope(layout, new SchedulingLoader(this.binding, this.fragment, null)).catch_(new SchedulingErrorHandler(this.binding));
        }
    }
