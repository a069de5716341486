package com.yhjygs.mycommon.util;

/** Base64 of the photo server's replies, over the platform's decoder. */
public class Base64 {
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
