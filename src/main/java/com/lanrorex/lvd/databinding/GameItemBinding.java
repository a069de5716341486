/*
 * Adds a bindable Game bean to the card binding it extends; subclasses must implement setBean, and
 * getBean returns whatever was last stored, or null before any set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Game;

/** Binding of layout/game_item. */
public abstract class GameItemBinding extends VodCardBinding {

    @Bindable
    protected Game mBean;

    protected GameItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setBean(@Nullable Game bean);

    @Nullable
    public Game getBean() {
        return mBean;
    }
}
