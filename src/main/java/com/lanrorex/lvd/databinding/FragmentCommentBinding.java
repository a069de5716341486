/*
 * Abstract binding for the comment screen, exposing a reply LinearLayout, a PageRefreshLayout and
 * a RecyclerView, all fixed once the constructor has run.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_comment. */
public abstract class FragmentCommentBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final PageRefreshLayout pageComment;

    @NonNull
    public final RecyclerView recyclerCommon;

    /**
     * llReply comes first here but holds the last slot, 3, in the subclass.
     */
    protected FragmentCommentBinding(Object bindingComponent, View root, LinearLayout llReply, PageRefreshLayout pageComment, RecyclerView recyclerCommon) {
        super(bindingComponent, root, 0);
        this.llReply = llReply;
        this.pageComment = pageComment;
        this.recyclerCommon = recyclerCommon;
    }
}
