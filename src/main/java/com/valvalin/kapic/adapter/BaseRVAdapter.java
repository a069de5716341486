package com.valvalin.kapic.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter with an item click listener; {@link #lastCheck} is the last position tapped. */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnItemClickListener mOnItemClickListener;
    protected int lastCheck = -1;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The click listener of one item view, told the position it is bound to. */
    public abstract class BaseItemClickListener implements View.OnClickListener {
        protected int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
