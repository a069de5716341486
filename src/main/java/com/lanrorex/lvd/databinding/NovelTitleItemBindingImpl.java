/*
 * Pushes the SearchRuleData bean's image, title, author and intro into the four views mapped by
 * its parent. setVariable accepts only the bean id and passes it to setBean, which records and
 * announces it, and bindViews reads the field into the views.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.SearchRuleData;
import com.welvivio.core.binding.ImageBindingAdapter;

public class NovelTitleItemBindingImpl extends NovelTitleItemBinding {

    public NovelTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((SearchRuleData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable SearchRuleData bean) {
        // The field is written before notifyPropertyChanged, so an observer reading getBean in its
        // callback sees the new bean.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // Read once into a local; a null bean gives each of the four views a null value.
        SearchRuleData bean = mBean;
        ImageBindingAdapter.loadImage(mboundView1, bean == null ? null : bean.getImg(), 0, false);
        TextViewBindingAdapter.setText(mboundView2, bean == null ? null : bean.getTitle());
        TextViewBindingAdapter.setText(mboundView3, bean == null ? null : bean.getAuthor());
        TextViewBindingAdapter.setText(mboundView4, bean == null ? null : bean.getIntro());
    }
}
