package pro.elrevio.ad.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to rounded corners of {@link #setCornerRadiusDp} dp. */
public class AdSdkRoundedRelativeLayout extends RelativeLayout {
    private float cornerRadiusDp;

    public AdSdkRoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = cornerRadiusDp * getResources().getDisplayMetrics().density;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public float getCornerRadiusDp() {
        return cornerRadiusDp;
    }

    public void setCornerRadiusDp(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        invalidateOutline();
    }
}
