// Stand-in for the closed vecore video engine: the base of its preview views.
package com.vecore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseVirtualView extends FrameLayout {

    public BaseVirtualView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
