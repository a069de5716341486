/*
 * Gives the feedback screen typed fields for its title bar, text input and submit label. Each is
 * set once from the constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_feedback. */
public abstract class ActivityFeedbackBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final EditText editContent;

    @NonNull
    public final TextView tvSubmit;

    /**
     * The views are stored in argument order without any null check, so the caller must pass the
     * title bar, then the input, then the submit label.
     */
    protected ActivityFeedbackBinding(Object bindingComponent, View root, TitleBar titleBar, EditText editContent, TextView tvSubmit) {
        super(bindingComponent, root, 0);
        this.titleBar = titleBar;
        this.editContent = editContent;
        this.tvSubmit = tvSubmit;
    }
}
