/*
 * Exposes the chapter popup's list, which is looked up by id in the root when the binding is
 * built, and a bind helper for an inflated popup view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/** Binding of layout/chapter_popup. */
public abstract class ChapterPopupBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView recyclerChapter;

    protected ChapterPopupBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The list is found with findViewById on the root rather than through a view array as the
        // other bindings do.
        recyclerChapter = root.findViewById(R.id.recycler_chapter);
    }

    @NonNull
    public static ChapterPopupBinding bind(@NonNull View view) {
        // Passes a null component and this layout's id, and the result is cast, so a view from
        // another layout fails the cast.
        return (ChapterPopupBinding) bind(null, view, R.layout.chapter_popup);
    }
}
