/*
 * Holds a chapter row's container and title view plus the Chapter bean shown in it. The subclass
 * implements setBean and draws the title from the bean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.ui.novel.NovelRuleParser;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/chapter_popup_item: a chapter's title. */
public abstract class ChapterPopupItemBinding extends LayoutBinding {

    /**
     * No getter is declared here; the subclass's bindViews reads this field to set the title.
     */
    @Bindable
    protected NovelRuleParser.Chapter mBean;

    @NonNull
    public final LinearLayout itemChapter;

    @NonNull
    public final TextView tvChapter;

    /**
     * The views are passed container first and title second, matching slots 0 and 1 in the
     * subclass.
     */
    protected ChapterPopupItemBinding(Object bindingComponent, View root, LinearLayout itemChapter, TextView tvChapter) {
        super(bindingComponent, root, 0);
        this.itemChapter = itemChapter;
        this.tvChapter = tvChapter;
    }

    public abstract void setBean(@Nullable NovelRuleParser.Chapter bean);
}
