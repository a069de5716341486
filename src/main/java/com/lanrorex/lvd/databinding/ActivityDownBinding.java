/*
 * Exposes the download screen's title, empty-state label and task list as final fields, each set
 * once through the constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_down. */
public abstract class ActivityDownBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerDown;

    @NonNull
    public final TextView tvDownEmpty;

    @NonNull
    public final TextView tvDownTitle;

    /**
     * The arguments arrive as list, empty label, then title. This is the reverse of their slot
     * numbers in the subclass, so the subclass must pass them in this order.
     */
    protected ActivityDownBinding(Object bindingComponent, View root, RecyclerView recyclerDown, TextView tvDownEmpty,
            TextView tvDownTitle) {
        super(bindingComponent, root, 0);
        this.recyclerDown = recyclerDown;
        this.tvDownEmpty = tvDownEmpty;
        this.tvDownTitle = tvDownTitle;
    }
}
