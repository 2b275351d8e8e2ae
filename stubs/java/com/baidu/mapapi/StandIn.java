/* Stand-in for the Baidu map, location and search SDKs (not served): shared internals of the
 * stand-in, not an SDK class. Holds the places of stubs/resources/baidu/places.json, the distance
 * rule and the main-thread delivery every search and location result goes through. */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandIn {
    /** A point farther than this from every place is outside the city: no address there. */
    public static final double COVERAGE_METRES = 30000;

    private static List<Place> places;

    private StandIn() {
    }

    /** One named place of the data file. */
    public static class Place {
        public String name;
        public String address;
        public String city;
        public String adcode;
        public double latitude;
        public double longitude;

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = new LatLng(latitude, longitude);
            return info;
        }
    }

    /** The places of the data file, read once from the class path. */
    public static synchronized List<Place> places() {
        if (places == null) {
            try (InputStream in = StandIn.class.getClassLoader().getResourceAsStream("baidu/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("baidu/places.json is not on the class path");
                }
                Place[] read = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Place[].class);
                places = Collections.unmodifiableList(Arrays.asList(read));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> within(double lat, double lng, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            if (distance(lat, lng, p.latitude, p.longitude) <= radius) {
                found.add(p);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> distance(lat, lng, p.latitude, p.longitude)));
        return found;
    }

    /** The nearest place, or null when the point is outside the city the data covers. */
    public static Place nearest(double lat, double lng) {
        List<Place> found = within(lat, lng, COVERAGE_METRES);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether the place's name or address holds the keyword. */
    public static boolean matches(Place p, String keyword) {
        return keyword != null && !keyword.isEmpty()
                && (p.name.contains(keyword) || p.address.contains(keyword));
    }

    /** Compares city names, "深圳" and "深圳市" being the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && !a.isEmpty() && stripCity(a).equals(stripCity(b));
    }

    private static String stripCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Delivers a result on the main thread, later, as the SDK does. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
