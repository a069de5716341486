/*
 * Watches a RecyclerView's scrolling and reports two events through empty hooks for subclasses to
 * override: a change of the first visible item, and scrolling coming to rest with the last item
 * fully shown. onScrolled queries the layout manager and stores the last completely visible
 * position, which onScrollStateChanged later reads, so the bottom check is only as fresh as the
 * latest onScrolled call.
 */
package com.welvivio.core.weight.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * <pre>
 * 先获取屏幕上的第一条可见item位置，再获取屏幕上最后一条可见item位置的listener
 * 滚动到底部监听
 * </pre>
 */

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Last first-visible position passed to onScrollPos; starting at NO_POSITION (-1) makes the
     * first real position, even 0, count as a change.
     */
    private int visibleItemPosition = RecyclerView.NO_POSITION;
    /**
     * Written by onScrolled and read by onScrollStateChanged; it stays 0 until a scroll happens,
     * so a one-item list already counts as at the bottom.
     */
    private int lastCompletelyVisibleItemPosition;
    /**
     * Per-span buffer for StaggeredGridLayoutManager, allocated on first use and reused for both
     * position queries.
     */
    private int[] lastCompletelyVisiblePositions;

    /**
     * Reads positions[0], so the array must hold at least one element.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;
    }

    private int getMinPosition(int[] positions) {
        int minPosition = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] < minPosition) {
                minPosition = positions[i];
            }
        }
        return minPosition;
    }

    public void onScrollPos(int pos) {}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Fires only when scrolling stops, a child is laid out and the last fully visible index
        // reaches the final one, e.g. 19 with 20 items.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount - 1) {
            onScrollToBottom();
        }
    }

    public void onScrollToBottom() {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition;
        // A staggered grid reports one position per span, so the smallest first-visible and the
        // largest last-completely-visible are taken: spans at {4, 5} and {9, 10} give 4 and 10.
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            if (lastCompletelyVisiblePositions == null) {
                lastCompletelyVisiblePositions = new int[layoutManager.getSpanCount()];
            }
            layoutManager.findFirstVisibleItemPositions(lastCompletelyVisiblePositions);
            firstVisibleItemPosition = getMinPosition(lastCompletelyVisiblePositions);
            layoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisiblePositions);
            lastCompletelyVisibleItemPosition = getMaxPosition(lastCompletelyVisiblePositions);
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        } else {
            throw new RuntimeException("Unsupported LayoutManager.");
        }

        // Reports only changes; an empty list yields NO_POSITION, which the >= 0 check drops.
        if (firstVisibleItemPosition != visibleItemPosition && firstVisibleItemPosition >= 0) {
            visibleItemPosition = firstVisibleItemPosition;
            onScrollPos(visibleItemPosition);
        }
    }
}
