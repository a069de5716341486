package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.ui.dialog.DownPathDialog;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/down_path_dialog. */
public abstract class DownPathDialogBinding extends LayoutBinding {

    @NonNull
    public final RecyclerView sysRecycler;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mRootPath;

    @Bindable
    protected DownPathDialog.ClickHandler mClick;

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

    public abstract void setClick(@Nullable DownPathDialog.ClickHandler click);

    @Nullable
    public DownPathDialog.ClickHandler getClick() {
        return mClick;
    }
}
