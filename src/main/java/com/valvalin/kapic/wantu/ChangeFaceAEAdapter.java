/*
 * Backs the picture grid with a list of AEImageBean, loading each picture with Glide and showing
 * its name. addAll either replaces or extends the list and redraws all rows. Each row gets a
 * ViewClickListener, kept in the row's tag, whose position is updated on bind; bind then sets a
 * new click listener on the row, so a tap opens FaceImageDetailActivity with the item's name and
 * picture path.
 */
package com.valvalin.kapic.wantu;

import android.content.Context;
import android.content.Intent;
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
import com.valvalin.kapic.face.AEImageBean;
import com.valvalin.kapic.face.FaceImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangeFaceAEAdapter extends BaseRVAdapter<ChangeFaceAEAdapter.ViewHolder> {

    private String TAG = "AEModeAdapter";
    /**
     * Single backing list; getItemCount, getItem and bind all read it.
     */
    private List<AEImageBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * The context is not kept; the inflater comes from the parent on first use.
     */
    public ChangeFaceAEAdapter(Context context) {

    }

    /**
     * A null or empty arr still clears the list when refresh is true, and notifyDataSetChanged
     * runs in every case.
     */
    public void addAll(List<AEImageBean> arr,boolean refresh) {
        if (refresh){
            list.clear();
        }
        if (arr != null && arr.size() > 0) {
            list.addAll(arr);
        }
        notifyDataSetChanged();
    }

    public void recycle() {
        // Unlike addAll, this does not notify the RecyclerView.
        list.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = mLayoutInflater.inflate(R.layout.item_face_img_ae, parent, false);
        // The listener is stored in the tag so bind can reach it and set its position.
        BaseItemClickListener vc = new ViewClickListener();
        inflate.setOnClickListener(vc);
        inflate.setTag(vc);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewClickListener vc = (ViewClickListener) holder.itemView.getTag();
        vc.setPosition(position);
        AEImageBean info = list.get(position);
        Glide.with(holder.itemView).load(info.getPicPath()).into(holder.mImageView);
        holder.mText.setText(info.getName());
        // info is captured on each bind, so a rebound row opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), FaceImageDetailActivity.class);
                intent.putExtra("title", info.getName());
                intent.putExtra("imgUrl",info.getPicPath());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public AEImageBean getItem(int position) {
        // Out-of-range positions give null; with five items, positions 0 to 4 return items and 5
        // returns null.
        if (position >= 0 && position <= getItemCount() - 1)
            return list.get(position);
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.tvTitle);
            mImageView = itemView.findViewById(R.id.ivItemImage);
        }
    }


    class ViewClickListener extends BaseItemClickListener {

        @Override
        public void onClick(View v) {
            // lastCheck and mOnItemClickListener come from the base classes; the position is the
            // one last set in onBindViewHolder.
            lastCheck = position;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }


}
