/*
 * Looks up the player settings dialog's views for its code. The id table decides which slot each
 * view lands in, and the constructor hands the slots to the base class in the order the base class
 * takes them. Zero local fields are registered, so nothing is observed or rebound.
 */
package com.welvivio.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.welvivio.video.R;

/**
 * The player settings have no expressions: binding only looks up the views.
 */
public class DialogSettingBindingImpl extends DialogSettingBinding {

    /**
     * Position i in this table becomes slot i + 1. Inserting or reordering an id therefore shifts
     * every later slot, and the indexes in the constructor must move with it.
     */
    private static final int[] IDS = {
            R.id.ll_collect, R.id.small_collect, R.id.ll_down, R.id.small_down, R.id.ll_tp, R.id.small_tp,
            R.id.ll_window, R.id.small_window, R.id.tv_default, R.id.tv_169, R.id.tv_43, R.id.tv_match,
            R.id.tv_original, R.id.tv_center, R.id.tv_play_hard, R.id.tv_play_soft, R.id.tv_proxy,
            R.id.tv_proxy_open, R.id.tv_proxy_close, R.id.tv_play_now, R.id.tv_play_two, R.id.tv_no_close,
            R.id.tv_play30, R.id.tv_play60, R.id.tv_play90, R.id.tv_skip_t, R.id.seek_t, R.id.tv_skip_w,
            R.id.seek_w};
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // slot 0 is the root, the views follow in layout order
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    public DialogSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // IDS.length + 1 slots: the 29 ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, sViewsWithIds));
    }

    /**
     * Indexes follow the table, not the argument order. seek_t is IDS[26] and so b[27], and seek_w
     * is IDS[28] and so b[29]. The four LinearLayouts are the odd slots 1, 3, 5 and 7, holding
     * ll_collect, ll_down, ll_tp and ll_window.
     */
    private DialogSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0
                , (LinearLayout) b[1], (LinearLayout) b[3], (LinearLayout) b[5], (LinearLayout) b[7]
                , (SeekBar) b[27], (SeekBar) b[29]
                , (AppCompatImageView) b[2], (AppCompatImageView) b[4], (AppCompatImageView) b[6], (AppCompatImageView) b[8]
                , (TextView) b[10], (TextView) b[11], (TextView) b[14], (TextView) b[9], (TextView) b[12]
                , (TextView) b[22], (TextView) b[13], (TextView) b[23], (TextView) b[24], (TextView) b[25]
                , (TextView) b[15], (TextView) b[20], (TextView) b[16], (TextView) b[21], (TextView) b[17]
                , (TextView) b[19], (TextView) b[18], (TextView) b[26], (TextView) b[28]);
    }
}
