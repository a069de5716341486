package com.yhjygs.mycommon;

/** Settings shared by the photo tools' screens. */
public class Config {
    /** Collage kind chosen before the collage screen opens: 1 grid, 0 long image. */
    public static int PINTU_TYPE = 0;
}
