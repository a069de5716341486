/*
 * Looks up its four views itself with findViewById on the root after the superclass constructor
 * returns, instead of taking them as arguments. Because of this, its subclass only needs to pass
 * the component and the root.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/** Binding of layout/activity_read_novel. */
public abstract class ActivityReadNovelBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final StateLayout stateRead;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvChapter;

    protected ActivityReadNovelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the root and its descendants, and returns null for an id that is
        // not present.
        titleBar = root.findViewById(R.id.title_bar);
        stateRead = root.findViewById(R.id.state_read);
        tvContent = root.findViewById(R.id.tv_content);
        tvChapter = root.findViewById(R.id.tv_chapter);
    }
}
