/* Stand-in for the Baidu search SDK (not served): searches computed over
 * stubs/resources/baidu/places.json. A city search gives that city's places whose name or address
 * holds the keyword ("深圳" and "深圳市" name the same city); a nearby search those within the
 * radius that hold it, nearest first. Results reach the listener set at delivery time, on the main
 * thread. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.StandIn;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (StandIn.Place p : StandIn.places()) {
            if (found.size() < option.pageCapacity && StandIn.sameCity(p.city, option.mCity)
                    && StandIn.matches(p, option.mKeyword)) {
                found.add(p.toPoiInfo());
            }
        }
        deliver(found);
    }

    /** Without a point there is nothing to search around, and no result comes. */
    public void searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            return;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (StandIn.Place p : StandIn.within(option.location.latitude, option.location.longitude, option.radius)) {
            if (StandIn.matches(p, option.keyword)) {
                found.add(p.toPoiInfo());
            }
        }
        deliver(found);
    }

    private void deliver(List<PoiInfo> found) {
        PoiResult result = new PoiResult(found);
        StandIn.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }
}
