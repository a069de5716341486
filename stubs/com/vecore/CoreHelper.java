// Stand-in for the closed vecore video engine: media type of a file from its name.
package com.vecore;

import android.webkit.MimeTypeMap;

public class CoreHelper {
    public static String getMimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }
}
