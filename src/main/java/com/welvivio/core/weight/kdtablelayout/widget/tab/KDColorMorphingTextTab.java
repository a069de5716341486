package com.welvivio.core.weight.kdtablelayout.widget.tab;

import android.content.Context;
import android.graphics.Canvas;

import androidx.core.graphics.ColorUtils;

import com.welvivio.core.weight.kdtablelayout.widget.KDTab;

/** Text tab whose colour (and size) blends from normal to selected with its selection. */
public class KDColorMorphingTextTab extends KDTab {
    public KDColorMorphingTextTab(Context context, String text) {
        super(context, text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, ColorUtils.blendARGB(getNormalTextColor(), getSelectedTextColor(), progress));
    }
}
