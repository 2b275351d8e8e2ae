/* Stand-in for the Baidu search SDK (not served): reverse geocoding computed from
 * stubs/resources/baidu/places.json (see ReverseGeoCodeResult). Results reach the listener set at
 * delivery time, on the main thread. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.StandIn;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The request carries no address, so the result is empty. */
    public void geocode(GeoCodeOption option) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(new GeoCodeResult());
            }
        });
    }

    /** Without a point there is nothing to look up, and no result comes. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return;
        }
        double lat = option.location.latitude;
        double lng = option.location.longitude;
        List<PoiInfo> pois = new ArrayList<>();
        for (StandIn.Place p : StandIn.within(lat, lng, option.radius)) {
            pois.add(p.toPoiInfo());
        }
        StandIn.Place nearest = StandIn.nearest(lat, lng);
        ReverseGeoCodeResult result = nearest == null
                ? new ReverseGeoCodeResult(pois, null, null)
                : new ReverseGeoCodeResult(pois,
                        new ReverseGeoCodeResult.AddressComponent(nearest.city, Integer.parseInt(nearest.adcode)),
                        nearest.city + nearest.address);
        StandIn.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
