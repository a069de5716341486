package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvivio.core.binding.ImageBindingAdapter;
import com.welvivio.core.binding.LayoutBinding;

/**
 * Binding shared by the video cards of the classify and more lists (classify_content_item,
 * more_item): the poster, name and remarks of one video; item is the card's root. The find page's
 * cards (live_item, comic_item: no third line; game_item) and topic_details_item use it too.
 */
public abstract class VodCardBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout item;

    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    protected VodCardBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings((DataBindingComponent) bindingComponent, root, 4, null, null));
    }

    private VodCardBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        item = (LinearLayout) bindings[0];
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        if (mboundView3 != null) {
            mboundView3.setTag(null);
        }
    }

    /** Shows one video; all null clears the card. */
    protected void bindCard(String pic, String name, String remarks) {
        ImageBindingAdapter.loadImage(mboundView1, pic, 0, false);
        TextViewBindingAdapter.setText(mboundView2, name);
        if (mboundView3 != null) {
            TextViewBindingAdapter.setText(mboundView3, remarks);
        }
    }
}
