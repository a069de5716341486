// Stand-in for PictureSelector 2's picked item (com.luck.picture.lib, not served): the picked file's path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String androidQToPath;

    public LocalMedia(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
