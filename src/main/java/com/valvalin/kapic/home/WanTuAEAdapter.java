/*
 * Holds the template items shown in a RecyclerView grid. addAll replaces or extends the list and
 * redraws it, onBindViewHolder loads each item's picture with Glide and sets its name, and a tap
 * stores the tapped position in lastCheck and passes that position with the item's picture path to
 * the base adapter's click listener, if one is set.
 */
package com.valvalin.kapic.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvalin.kapic.R;
import com.valvalin.kapic.adapter.BaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

/** The grid of a template list's page: each item's picture and name; a tap reports the picture. */
public class WanTuAEAdapter extends BaseRVAdapter<WanTuAEAdapter.ViewHolder> {
    /**
     * Owned by the adapter: addAll copies the given items in, so later changes to the caller's
     * list are not seen here.
     */
    private final List<Wallpaper> list = new ArrayList<>();
    private final LayoutInflater inflater;

    public WanTuAEAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** refresh clears the list first; the items are appended. */
    public void addAll(List<Wallpaper> items, boolean refresh) {
        // With refresh false the items go after the current ones, as a next page does;
        // notifyDataSetChanged then rebinds every row, not only the new ones.
        if (refresh) {
            list.clear();
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_face_img_ae, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Wallpaper item = list.get(position);
        Glide.with(holder.itemView).load(item.getPicPath()).into(holder.image);
        holder.title.setText(item.getName());
        // The listener is set again on each bind, replacing the one from the holder's previous
        // item; the position is read from the holder at tap time, while the picture path is the
        // item bound here.
        holder.itemView.setOnClickListener(v -> {
            lastCheck = holder.getAdapterPosition();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(lastCheck, item.getPicPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItemImage);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
