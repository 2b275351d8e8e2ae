package com.norsaza.passengershortcut.utils;

/**
 * Checks on values from the outside.
 */
public class CheckUtil {
    /**
     * Baidu's location SDK reports a failed fix with this value (4.9E-324) as its coordinates.
     */
    private static final double BAIDU_ERROR_VALUE = Double.MIN_VALUE;

    /**
     * True for a usable fix: both values in range, not 0,0 and not the SDK's error value.
     */
    public static boolean checkLatlng(double lat, double lng) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return false;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return false;
        }
        if (lat == 0 && lng == 0) {
            return false;
        }
        return lat != BAIDU_ERROR_VALUE && lng != BAIDU_ERROR_VALUE;
    }
}
