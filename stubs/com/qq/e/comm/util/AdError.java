// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.comm.util): a load error.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** No GDT server is reachable here: the error every load answers. */
    public static AdError noAd() {
        return new AdError(5004, "没有广告");
    }
}
