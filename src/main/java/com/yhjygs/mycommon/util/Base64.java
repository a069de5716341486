package com.yhjygs.mycommon.util;

/** Base64 of the photo server's replies, over the platform's decoder. */
public class Base64 {
    /** Null when the text is not Base64 (an error reply is plain JSON). */
    public static byte[] decode(String text) {
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
