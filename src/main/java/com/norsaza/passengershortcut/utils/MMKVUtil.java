package com.norsaza.passengershortcut.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * Key-value storage by partition (see Tags.MMKVTags). MMKV is set up with the application on the
 * first call, and again only if the application changes.
 */
public class MMKVUtil {

    private static Application initializedWith;

    private final MMKV mmkv;

    private MMKVUtil(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public static synchronized MMKVUtil getInstance(String partition) {
        Application app = Utils.getApp();
        if (app != initializedWith) {
            MMKV.initialize(app);
            initializedWith = app;
        }
        return new MMKVUtil(MMKV.mmkvWithID(partition));
    }

    /**
     * The stored text, or "" when the key is absent.
     */
    public String getString(String key) {
        return mmkv.decodeString(key, "");
    }

    /**
     * The stored flag, or false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public void put(String key, String value) {
        mmkv.encode(key, value);
    }

    public void put(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }
}
