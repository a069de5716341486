/*
 * Holds the game page's title bar and web view. Unlike the slot-based bindings, it finds them by
 * id in the root instead of receiving them as arguments.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;
import com.yslkjgs.azmzwtds.R;

/** Binding of layout/activity_game_web. */
public abstract class ActivityGameWebBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final WebView webGame;

    protected ActivityGameWebBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Both views must exist in the root under these ids, because findViewById returns null
        // otherwise.
        titleBar = root.findViewById(R.id.title_bar);
        webGame = root.findViewById(R.id.web_game);
    }
}
