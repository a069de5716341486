/*
 * Holds three text views of the share fragment in final fields, set once by the protected
 * constructor in the order tvShare, tvShareMsg, tvShareUrl.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_share. */
public abstract class FragmentShareBinding extends LayoutBinding {

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvShareMsg;

    @NonNull
    public final TextView tvShareUrl;

    /**
     * All three parameters are TextView, so the compiler cannot catch two of them passed in
     * swapped order.
     */
    protected FragmentShareBinding(Object bindingComponent, View root, TextView tvShare, TextView tvShareMsg, TextView tvShareUrl) {
        super(bindingComponent, root, 0);
        this.tvShare = tvShare;
        this.tvShareMsg = tvShareMsg;
        this.tvShareUrl = tvShareUrl;
    }
}
