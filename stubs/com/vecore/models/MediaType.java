// Stand-in for the closed vecore video engine: the kinds of media a MediaObject holds.
package com.vecore.models;

public enum MediaType {
    MEDIA_IMAGE_TYPE, MEDIA_VIDEO_TYPE, MEDIA_GIF_TYPE
}
