/*
 * Abstract binding for the player screen, exposing a LinearLayout, a RecyclerView, a
 * PageRefreshLayout and a TextView tvName, each assigned once by the constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_player. */
public abstract class FragmentPlayerBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llMath;

    @NonNull
    public final RecyclerView recyclerDetails;

    @NonNull
    public final PageRefreshLayout refreshDetails;

    @NonNull
    public final TextView tvName;

    /**
     * Arguments run llMath, recyclerDetails, refreshDetails, tvName, while the subclass numbers
     * their slots 2, 4, 3 and 1.
     */
    protected FragmentPlayerBinding(Object bindingComponent, View root, LinearLayout llMath, RecyclerView recyclerDetails, PageRefreshLayout refreshDetails, TextView tvName) {
        super(bindingComponent, root, 0);
        this.llMath = llMath;
        this.recyclerDetails = recyclerDetails;
        this.refreshDetails = refreshDetails;
        this.tvName = tvName;
    }
}
