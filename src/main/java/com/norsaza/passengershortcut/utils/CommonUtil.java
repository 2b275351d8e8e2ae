package com.norsaza.passengershortcut.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: dialling, masking, time and coordinate conversions.
 */
public class CommonUtil {
    // 客服电话 (placeholder until the real number is known)
    public static final String CUSTOMER_SERVICE_NUMBER = "4000000000";

    private static final double EARTH_RADIUS_METRES = 6371000;

    /**
     * Opens the dialler with the customer service number; the user still confirms the call.
     */
    public static void callCustomerService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CUSTOMER_SERVICE_NUMBER));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("CommonUtil", "no dialler: " + e.getMessage());
        }
    }

    /**
     * Keeps the first 3 and last 4 digits and stars the rest: 13812345678 -> 138****5678. A null
     * value or one too short to have a middle is returned as it is.
     */
    public static String replaceByStar(String mobile) {
        if (mobile == null || mobile.length() <= 7) {
            return mobile;
        }
        StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
        for (int i = 3; i < mobile.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(mobile.substring(mobile.length() - 4)).toString();
    }

    /**
     * A time in seconds as "yyyy-MM-dd HH:mm", for list rows.
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(formatMillis(seconds)));
    }

    /**
     * A time in seconds as milliseconds, what Date and SimpleDateFormat take.
     */
    public static long formatMillis(long seconds) {
        return seconds * 1000L;
    }

    /**
     * Great-circle (haversine) distance between two points, in metres.
     */
    public static double getDistance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Turns a stored "longitude,latitude" string into a LatLng, which takes latitude first.
     * "116.40,39.90" gives latitude 39.90 and longitude 116.40.
     */
    public static LatLng coverCoordinate(String coordinate) {
        String[] parts = coordinate.split(",");
        return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }
}
