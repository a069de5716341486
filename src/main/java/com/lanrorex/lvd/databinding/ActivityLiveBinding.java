package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.welvivio.video.ui.weight.ExoVideoView;
import com.yslkjgs.azmzwtds.R;

/** Binding of layout/activity_live: the channel list under the view that plays the chosen channel. */
public abstract class ActivityLiveBinding extends SectionListBinding {

    @NonNull
    public final ExoVideoView videoLive;

    protected ActivityLiveBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        videoLive = root.findViewById(R.id.video_live);
    }
}
