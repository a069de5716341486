/*
 * Configures a RecyclerView divider decoration as a shared function object. invoke applies a
 * divider of 10 with setDivider's second argument set to true, turns on setIncludeVisible, and
 * selects grid orientation. SchedulingChildFragment passes INSTANCE to RecyclerUtilsKt.divider.
 */
package com.lanrorex.lvd.ui.home;

import com.drake.brv.DefaultDecoration;
import com.drake.brv.annotaion.DividerOrientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DividerConfigurer extends Lambda implements Function1 {
    public static final DividerConfigurer INSTANCE = new DividerConfigurer();

    public DividerConfigurer() {
        super(1);
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for anything other than a DefaultDecoration. Unit is
        // returned to satisfy Function1.
        invoke((DefaultDecoration) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(DefaultDecoration receiver) {
        receiver.setDivider(10, true);
        receiver.setIncludeVisible(true);
        receiver.setOrientation(DividerOrientation.GRID);
    }
}
