/*
 * Abstract binding for a screen made of a title bar, a RecyclerView and a bar with two TextViews,
 * all found by id. The static table maps each id to slots 1 to 5, and mapBindings fills a six-slot
 * array. The private constructor then casts each slot into its public field. No data variable is
 * bound, so subclasses only pass the binding component and root.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/**
 * Binding shared by the records and favourites screens (activity_video_record,
 * activity_video_collect): title bar, the list, and the select-all / delete bar of the delete mode.
 */
public abstract class VideoCheckListBinding extends LayoutBinding {

    /**
     * Slot 0 is left for the root, so the ids take 1 to 5, which is why mapBindings is asked for
     * six slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.recycler_video, 2);
        sViewsWithIds.put(R.id.ll_delete, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
    }

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerVideo;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvDelete;

    protected VideoCheckListBinding(Object bindingComponent, View root) {
        // The binding component arrives as Object and is cast to DataBindingComponent because
        // mapBindings needs that type.
        this(bindingComponent, root, mapBindings((DataBindingComponent) bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VideoCheckListBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type that the id at that slot has in the layout, or
        // construction fails with a ClassCastException.
        titleBar = (TitleBar) bindings[1];
        recyclerVideo = (RecyclerView) bindings[2];
        llDelete = (LinearLayout) bindings[3];
        tvAll = (TextView) bindings[4];
        tvDelete = (TextView) bindings[5];
    }
}
