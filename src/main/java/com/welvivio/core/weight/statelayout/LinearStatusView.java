/*
 * A LinearLayout that holds a content view plus loading, error, empty and no-network layouts,
 * whose resources come from XML attributes with library defaults. The constructor reads the
 * attributes, onFinishInflate adds the content view and applies visibility from hiddenViewIds, and
 * onDetachedFromWindow removes the state views and releases the inflater. In this class the
 * state-view getters return null and the retry setter does nothing.
 */
package com.welvivio.core.weight.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvivio.core.R;

import java.util.ArrayList;

public class LinearStatusView extends LinearLayout {
    public View contentView;
    /**
     * Raw list of ids to hide; contains(view.getId()) boxes the id to Integer, so ids must be
     * stored as Integer and added before inflation finishes to take effect there.
     */
    public final ArrayList hiddenViewIds = new ArrayList<>();
    public int emptyViewLayoutRes = R.layout.msv_layout_empty_view;
    public int errorViewLayoutRes = R.layout.msv_layout_error_view;
    public int loadingViewLayoutRes = R.layout.msv_layout_loading_view;
    public int noNetworkViewLayoutRes = R.layout.msv_layout_no_network_view;
    public int contentViewId;
    public static final LayoutParams matchParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public LayoutInflater inflater;

    public LinearStatusView(Context context) {
        this(context, null);
    }

    public LinearStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.LinearStatusViewStyle);
    }

    public LinearStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Falls back to the LinearStatusViewStyle theme attribute; each layout keeps its default
        // when unset, and -1 marks no content layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LinearStatusView, defStyleAttr, 0);
        emptyViewLayoutRes = ta.getResourceId(R.styleable.LinearStatusView_lsv_emptyView, emptyViewLayoutRes);
        errorViewLayoutRes = ta.getResourceId(R.styleable.LinearStatusView_lsv_errorView, errorViewLayoutRes);
        loadingViewLayoutRes = ta.getResourceId(R.styleable.LinearStatusView_lsv_loadingView, loadingViewLayoutRes);
        noNetworkViewLayoutRes = ta.getResourceId(R.styleable.LinearStatusView_lsv_noNetworkView, noNetworkViewLayoutRes);
        contentViewId = ta.getResourceId(R.styleable.LinearStatusView_lsv_contentView, -1);
        ta.recycle();
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the content layout without a parent and inserts it first, filling the view,
        // only if no content view was assigned earlier.
        if (contentView == null && contentViewId != -1) {
            contentView = inflater.inflate(contentViewId, null);
            addView(contentView, 0, matchParams);
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            view.setVisibility(hiddenViewIds.contains(view.getId()) ? View.GONE : View.VISIBLE);
        }
    }

    public int getViewStatus() {
        return 0;
    }

    public View getContentView() {
        return contentView;
    }

    public View getLoadingView() {
        return null;
    }

    public View getErrorView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public View getNoNetworkView() {
        return null;
    }

    public void setOnRetryClickListener(OnClickListener retryClickListener) {}

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // These getters return null here, so nothing is removed unless they are overridden;
            // exceptions from them or removeView are swallowed.
            View[] views = new View[]{getLoadingView(), getEmptyView(), getErrorView(), getNoNetworkView()};
            for (View view : views) {
                if (view != null) {
                    removeView(view);
                }
            }
        } catch (Exception ignored) {}

        hiddenViewIds.clear();
        // The inflater is dropped on detach, so it must not be used afterwards.
        inflater = null;
    }
}
