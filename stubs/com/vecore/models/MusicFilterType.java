// Stand-in for the closed vecore video engine: the voice filters a music track can play through.
package com.vecore.models;

public enum MusicFilterType {
    MUSIC_FILTER_NORMAL, MUSIC_FILTER_BOY, MUSIC_FILTER_GIRL, MUSIC_FILTER_MONSTER, MUSIC_FILTER_CARTOON,
    MUSIC_FILTER_ECHO, MUSIC_FILTER_REVERB;

    /** The filter of [ordinal]; an unknown one is the normal voice. */
    public static MusicFilterType valueOf(int ordinal) {
        MusicFilterType[] types = values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : MUSIC_FILTER_NORMAL;
    }
}
