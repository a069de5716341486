/*
 * Rank chip binding; its text, selection and bean observing all come from ClassifyChipBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/classify_rank_item. */
public abstract class ClassifyRankItemBinding extends ClassifyChipBinding {

    protected ClassifyRankItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
