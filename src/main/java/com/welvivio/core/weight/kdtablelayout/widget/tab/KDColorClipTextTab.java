package com.welvivio.core.weight.kdtablelayout.widget.tab;

import android.content.Context;
import android.graphics.Canvas;

import com.welvivio.core.weight.kdtablelayout.widget.KDTab;

/**
 * Text tab drawn in the normal colour, with the selected colour over the selected part of it, so
 * the colour change sweeps across the text as the indicator passes.
 */
public class KDColorClipTextTab extends KDTab {
    public KDColorClipTextTab(Context context, String text) {
        super(context, text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, getNormalTextColor());
        if (progress <= 0f) {
            return;
        }
        float selected = getWidth() * progress;
        canvas.save();
        if (fromStart) {
            canvas.clipRect(0f, 0f, selected, getHeight());
        } else {
            canvas.clipRect(getWidth() - selected, 0f, getWidth(), getHeight());
        }
        drawText(canvas, getSelectedTextColor());
        canvas.restore();
    }
}
