package com.yhjygs.mycommon.prefrences;

import com.tencent.mmkv.MMKV;

/** Key-value settings of the photo tools, kept in the default MMKV store (initialised by the Application). */
public class PreferencesRepository {
    private static final PreferencesRepository DEFAULT = new PreferencesRepository();

    public static PreferencesRepository getDefaultInstance() {
        return DEFAULT;
    }

    public void setInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }
}
