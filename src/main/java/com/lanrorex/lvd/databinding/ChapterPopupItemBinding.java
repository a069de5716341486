package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/chapter_popup_item. */
public abstract class ChapterPopupItemBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout itemChapter;

    @NonNull
    public final TextView tvChapter;

    protected ChapterPopupItemBinding(Object bindingComponent, View root, LinearLayout itemChapter, TextView tvChapter) {
        super(bindingComponent, root, 0);
        this.itemChapter = itemChapter;
        this.tvChapter = tvChapter;
    }
}
