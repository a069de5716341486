// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.ads.nativ): the app details of a download ad.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getVersionName();

    String getAuthorName();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getDescriptionUrl();
}
