// Stand-in for the closed vecore video engine: UriUtils' path of a file path or a MediaStore content URI.
package com.vecore.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {

    /** The absolute file path of {@code src}: a file path as it is, a content URI through its MediaStore data column. */
    public static String getAbsolutePath(Context context, String src) {
        if (!src.startsWith("content:")) {
            return new File(src).getAbsolutePath();
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(src),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
