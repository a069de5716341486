// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ): a loaded unified native ad (made
// only when GDT fills, which it never does here).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    int getECPM();

    boolean isAppAd();

    String getTitle();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    int getAdPatternType();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<? extends View> clickViews);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<? extends View> clickViews, List<View> customClickViews);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void bindImageViews(List<ImageView> imageViews, byte[] defaultImage);

    void setNativeAdEventListener(NativeADEventListener listener);

    void destroy();
}
