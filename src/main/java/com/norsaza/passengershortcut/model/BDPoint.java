package com.norsaza.passengershortcut.model;

/**
 * The ride's start point: a place name and address with its coordinate and district adcode,
 * taken from a location fix or a usual address.
 */
public class BDPoint {
    private final String name;
    private final String addr;
    private final double latitude;
    private final double longitude;
    private final String adCode;

    public BDPoint(String name, String addr, double latitude, double longitude, String adCode) {
        this.name = name;
        this.addr = addr;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adCode = adCode;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAdCode() {
        return adCode;
    }
}
