/* Stand-in for the Baidu location SDK (not served): one location fix. City, adcode and the POI
 * list are null when the option did not ask for them. */
package com.baidu.location;

import java.util.List;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    String city;
    String adCode;
    List<Poi> poiList;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The places within 1000 m, nearest first. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
