// Stand-in for the closed vecore video engine: mirroring of a media.
package com.vecore.models;

public enum FlipType {
    NONE, HORIZONTAL, VERTICAL, VERTICAL_HORIZONTAL
}
