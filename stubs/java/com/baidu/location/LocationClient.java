/* Stand-in for the Baidu location SDK (not served). The device position is the JVM system
 * property "baidu.location" = "latitude,longitude", read each time a fix is due; unset means no
 * fix arrives. start() and requestLocation() each deliver one fix to the registered listeners on
 * the main thread; a client stopped before delivery drops it. The fix's city and adcode are those
 * of the nearest place of stubs/resources/baidu/places.json (none outside the city), its POI list
 * the places within 1000 m, nearest first. */
package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.StandIn;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The setting holding the device position. */
    public static final String POSITION_PROPERTY = "baidu.location";
    private static final double POI_RADIUS_METRES = 1000;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        BDLocation fix = locate();
        if (fix == null) {
            return;
        }
        StandIn.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        });
    }

    /** The fix for the current device position, or null when there is none. */
    private BDLocation locate() {
        String position = System.getProperty(POSITION_PROPERTY);
        if (position == null || position.trim().isEmpty()) {
            return null;
        }
        String[] parts = position.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException(POSITION_PROPERTY + " must be \"latitude,longitude\": " + position);
        }
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        BDLocation fix = new BDLocation(lat, lng);
        if (option.needAddress) {
            StandIn.Place nearest = StandIn.nearest(lat, lng);
            if (nearest != null) {
                fix.city = nearest.city;
                fix.adCode = nearest.adcode;
            }
        }
        if (option.needPoiList) {
            fix.poiList = new ArrayList<>();
            for (StandIn.Place p : StandIn.within(lat, lng, POI_RADIUS_METRES)) {
                fix.poiList.add(new Poi(p.name, p.address));
            }
        }
        return fix;
    }
}
