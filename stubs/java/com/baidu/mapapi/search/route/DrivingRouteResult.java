/* Stand-in for the Baidu search SDK (not served): the routes found, one here. */
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    @Override
    public String toString() {
        return "DrivingRouteResult" + routeLines;
    }
}
