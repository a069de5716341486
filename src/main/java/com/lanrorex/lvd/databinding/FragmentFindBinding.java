/*
 * Abstract binding for the find screen, holding an ad FrameLayout, six ImageViews and a
 * LinearLayout named rankBar, all assigned once in the constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_find. */
public abstract class FragmentFindBinding extends LayoutBinding {

    @NonNull
    public final FrameLayout frAd;

    @NonNull
    public final ImageView ivComic;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ImageView ivNovel;

    @NonNull
    public final ImageView ivShort;

    @NonNull
    public final ImageView ivWait;

    @NonNull
    public final LinearLayout rankBar;

    /**
     * The six ImageViews are passed in alphabetical order (comic, game, live, novel, short, wait),
     * not in slot order, so swapping two same-typed arguments still compiles but binds the wrong
     * view.
     */
    protected FragmentFindBinding(Object bindingComponent, View root, FrameLayout frAd, ImageView ivComic, ImageView ivGame, ImageView ivLive, ImageView ivNovel, ImageView ivShort, ImageView ivWait, LinearLayout rankBar) {
        super(bindingComponent, root, 0);
        this.frAd = frAd;
        this.ivComic = ivComic;
        this.ivGame = ivGame;
        this.ivLive = ivLive;
        this.ivNovel = ivNovel;
        this.ivShort = ivShort;
        this.ivWait = ivWait;
        this.rankBar = rankBar;
    }
}
