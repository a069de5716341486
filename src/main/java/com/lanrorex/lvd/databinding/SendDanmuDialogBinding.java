/*
 * Abstract base for the danmu sending dialog. It exposes the editDm input and holds three bindable
 * values, a number, a click object and a send flag. Each value has an abstract setter that the
 * subclass implements and a plain getter.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/send_danmu_dialog. */
public abstract class SendDanmuDialogBinding extends LayoutBinding {

    @NonNull
    public final EditText editDm;

    /**
     * Defaults to 0 until setNumber runs; the subclass shows it as text.
     */
    @Bindable
    protected int mNumber;

    @Bindable
    protected Object mClick;

    /**
     * Defaults to false; the subclass uses it as the enabled state of a view.
     */
    @Bindable
    protected boolean mSend;

    protected SendDanmuDialogBinding(Object bindingComponent, View root, int localFieldCount, EditText editDm) {
        super(bindingComponent, root, localFieldCount);
        this.editDm = editDm;
    }

    public abstract void setNumber(int number);

    public int getNumber() {
        return mNumber;
    }

    public abstract void setClick(@Nullable Object click);

    @Nullable
    public Object getClick() {
        return mClick;
    }

    public abstract void setSend(boolean send);

    public boolean getSend() {
        return mSend;
    }
}
