// Stand-in for the closed vecore video engine: mirroring of a media.
package com.vecore.models;

public enum FlipType {
    FLIP_TYPE_NONE, FLIP_TYPE_HORIZONTAL, FLIP_TYPE_VERTICAL, FLIP_TYPE_VERTICAL_HORIZONTAL
}
