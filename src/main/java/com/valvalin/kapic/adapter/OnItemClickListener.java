/*
 * Receives a tapped item's position and model; BaseRVAdapter holds one.
 */
package com.valvalin.kapic.adapter;

public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
