package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/**
 * Binding shared by the list screens of the find page's sections (activity_live, activity_comic_list,
 * activity_read_comic, activity_game, activity_novel_list): a title bar over a list in a state layout.
 */
public abstract class SectionListBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final StateLayout stateList;

    @NonNull
    public final RecyclerView recyclerList;

    protected SectionListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = root.findViewById(R.id.title_bar);
        stateList = root.findViewById(R.id.state_list);
        recyclerList = root.findViewById(R.id.recycler_list);
    }
}
