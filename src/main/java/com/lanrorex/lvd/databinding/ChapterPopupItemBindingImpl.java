/*
 * Binds a chapter row, where slot 0 of the view array is the row container and slot 1 is its
 * title. Setting the bean writes the chapter's title into the title view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.ui.novel.NovelRuleParser;

public class ChapterPopupItemBindingImpl extends ChapterPopupItemBinding {

    public ChapterPopupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so both slots are filled by mapBindings without sViewsWithIds; a
        // size of 2 holds exactly slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChapterPopupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]);
        // Clears the tag left on the title view once it is held in the field.
        tvChapter.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.bean returns false and leaves the bean unchanged; a non-Chapter
        // value throws ClassCastException.
        if (BR.bean == variableId) {
            setBean((NovelRuleParser.Chapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable NovelRuleParser.Chapter bean) {
        // The field is set before notifying, so listeners see the new chapter, and invalidateAll
        // then asks for a fresh bind.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null bean sets the title to null rather than keeping the previous chapter's title.
        TextViewBindingAdapter.setText(tvChapter, mBean == null ? null : mBean.getTitle());
    }
}
