/* Stand-in for the Baidu search SDK (not served): what is at a point. The places within the
 * radius, nearest first; the address and adcode are the nearest place's in the city, and outside
 * the city there is no address detail (adcode 0, address null). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private final List<PoiInfo> poiList;
    private final AddressComponent addressDetail;
    private final String address;

    ReverseGeoCodeResult(List<PoiInfo> poiList, AddressComponent addressDetail, String address) {
        this.poiList = poiList;
        this.addressDetail = addressDetail;
        this.address = address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public int getAdcode() {
        return addressDetail == null ? 0 : addressDetail.adcode;
    }

    public String getAddress() {
        return address;
    }

    /** The city and district code of the point. */
    public static class AddressComponent {
        public final String city;
        public final int adcode;

        AddressComponent(String city, int adcode) {
            this.city = city;
            this.adcode = adcode;
        }
    }
}
