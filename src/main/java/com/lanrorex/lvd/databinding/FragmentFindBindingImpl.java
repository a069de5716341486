/*
 * Concrete find-screen binding with no variables: the public constructor requests nine slots, and
 * the private one casts slots 1 to 8 into the base class's fields.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class FragmentFindBindingImpl extends FragmentFindBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rank_bar, 1);
        sViewsWithIds.put(R.id.iv_live, 2);
        sViewsWithIds.put(R.id.iv_novel, 3);
        sViewsWithIds.put(R.id.iv_comic, 4);
        sViewsWithIds.put(R.id.iv_short, 5);
        sViewsWithIds.put(R.id.iv_game, 6);
        sViewsWithIds.put(R.id.iv_wait, 7);
        // Slot numbers follow this listing. For example, iv_live at 2 becomes ivLive, passed
        // fourth, and fr_ad at 8 becomes frAd, passed first.
        sViewsWithIds.put(R.id.fr_ad, 8);
    }

    public FragmentFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots span indexes 0 to 8, and slot 0 is never cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[1]);
    }
}
