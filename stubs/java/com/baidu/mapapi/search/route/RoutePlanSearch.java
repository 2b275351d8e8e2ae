/* Stand-in for the Baidu search SDK (not served): a driving route is the straight-line distance
 * times 1.3 (metres, rounded), driven at 30 km/h (seconds, rounded). The result reaches the
 * listener set at delivery time, on the main thread. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.StandIn;

import java.util.Collections;

public class RoutePlanSearch {
    private static final double ROAD_FACTOR = 1.3;
    private static final double SPEED_METRES_PER_SECOND = 30000 / 3600.0;

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: results still under way are dropped. */
    public void destroy() {
        listener = null;
    }

    /** Without both ends there is no route to plan, and no result comes. */
    public void drivingSearch(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            return;
        }
        double metres = ROAD_FACTOR * StandIn.distance(option.from.location.latitude, option.from.location.longitude,
                option.to.location.latitude, option.to.location.longitude);
        DrivingRouteLine line = new DrivingRouteLine((int) Math.round(metres),
                (int) Math.round(metres / SPEED_METRES_PER_SECOND));
        DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        StandIn.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }
}
