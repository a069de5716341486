/*
 * Shared abstract binding for a checkable video row. The constructor maps five view slots: it
 * exposes the root LinearLayout and the CheckBox publicly and keeps the poster ImageView and two
 * TextViews private. Subclasses add their own bean type, and their bindViews hand its picture,
 * name and third line to bindItem, the only way they reach the private views.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvivio.core.binding.ImageBindingAdapter;
import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/**
 * Binding shared by the rows of the records and favourites lists (video_record_item,
 * video_collect_item): the check box of the delete mode, the poster, the name and a second line.
 */
public abstract class VideoCheckItemBinding extends LayoutBinding {

    /**
     * Maps the check box's view id to slot 4, so mapBindings puts that view, which is located by
     * id, at bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_check, 4);
    }

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final CheckBox cbCheck;

    /**
     * Private and set once in the constructor; subclasses change these views only through
     * bindItem.
     */
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    protected VideoCheckItemBinding(Object bindingComponent, View root) {
        // Five slots: 0 is the root, 1 to 3 are the poster and the two texts, and 4 is the check
        // box registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings((DataBindingComponent) bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoCheckItemBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        item = (LinearLayout) bindings[0];
        // The check box is the only view here found through the id table, and it is the only one
        // whose tag is not cleared below.
        cbCheck = (CheckBox) bindings[4];
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
    }

    /** Shows one video; all null clears the row. */
    protected void bindItem(String pic, String name, String text) {
        // Every row passes the same 0 and false to loadImage; only the picture path varies.
        ImageBindingAdapter.loadImage(mboundView1, pic, 0, false);
        TextViewBindingAdapter.setText(mboundView2, name);
        TextViewBindingAdapter.setText(mboundView3, text);
    }
}
