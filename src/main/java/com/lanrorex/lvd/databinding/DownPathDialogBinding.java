/*
 * Abstract binding for a path chooser dialog. It exposes the folder list and keeps a title, a root
 * path and a click callback. Each setter is left to the subclass, which wires the callback to two
 * buttons.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/down_path_dialog. */
public abstract class DownPathDialogBinding extends LayoutBinding {

    /** What the dialog's buttons call: 0 cancel, 1 confirm. */
    public interface ActionClick {
        void onActionClick(int action);
    }

    /**
     * Filled by the caller; the binding itself never touches this list.
     */
    @NonNull
    public final RecyclerView sysRecycler;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mRootPath;

    /**
     * When null, the subclass clears both button listeners.
     */
    @Bindable
    protected ActionClick mClick;

    protected DownPathDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView sysRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.sysRecycler = sysRecycler;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setRootPath(@Nullable String rootPath);

    @Nullable
    public String getRootPath() {
        return mRootPath;
    }

    public abstract void setClick(@Nullable ActionClick click);

    @Nullable
    public ActionClick getClick() {
        return mClick;
    }
}
