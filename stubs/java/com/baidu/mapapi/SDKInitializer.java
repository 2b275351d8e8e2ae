/* Stand-in for the Baidu map SDK (not served): initialisation only records that it happened. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Whether initialize was called (read by tests). */
    public static boolean isInitialized() {
        return initialized;
    }
}
