// Stand-in for the closed vecore video engine: time conversion.
package com.vecore.utils;

public class MiscUtils {
    public static int s2ms(float seconds) {
        return (int) (seconds * 1000);
    }
}
