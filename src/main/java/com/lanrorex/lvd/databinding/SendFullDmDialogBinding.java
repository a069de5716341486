/*
 * Abstract base for the send_full_dm_dialog layout with no bindable variables. It exposes five
 * views: the checkDmSel and tvClose texts, the llDmStyle layout, and the two lists recyclerDmColor
 * and recyclerDmType.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/send_full_dm_dialog. */
public abstract class SendFullDmDialogBinding extends LayoutBinding {

    @NonNull
    public final TextView checkDmSel;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final LinearLayout llDmStyle;

    @NonNull
    public final RecyclerView recyclerDmColor;

    @NonNull
    public final RecyclerView recyclerDmType;

    /**
     * All five views arrive from the subclass in a fixed order, which must match the order of the
     * casts there.
     */
    protected SendFullDmDialogBinding(Object bindingComponent, View root, TextView checkDmSel, TextView tvClose,
            LinearLayout llDmStyle, RecyclerView recyclerDmColor, RecyclerView recyclerDmType) {
        // No fields are observed, so the count passed is 0.
        super(bindingComponent, root, 0);
        this.checkDmSel = checkDmSel;
        this.tvClose = tvClose;
        this.llDmStyle = llDmStyle;
        this.recyclerDmColor = recyclerDmColor;
        this.recyclerDmType = recyclerDmType;
    }
}
