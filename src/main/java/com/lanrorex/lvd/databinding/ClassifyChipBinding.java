package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.ClassifyType;
import com.welvivio.core.binding.LayoutBinding;

/**
 * Binding shared by the classify filter chips (classify_type/area/year/rank_item): the chip shows the
 * bean's type_name and is selected while the bean is checked; the bean is observed, so its
 * notifyChange redraws the chip.
 */
public abstract class ClassifyChipBinding extends LayoutBinding {

    @NonNull
    public final TextView item;

    @Bindable
    protected ClassifyType.Item mBean;

    protected ClassifyChipBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.item = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((ClassifyType.Item) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(@Nullable ClassifyType.Item bean) {
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Nullable
    public ClassifyType.Item getBean() {
        return mBean;
    }

    @Override
    protected void bindViews() {
        ClassifyType.Item bean = mBean;
        TextViewBindingAdapter.setText(item, bean != null ? bean.getType_name() : null);
        item.setSelected(bean != null && bean.getChecked());
    }
}
