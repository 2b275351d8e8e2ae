/* Stand-in for the Baidu search SDK (not served): one driving route, its length in metres and its
 * time in seconds. */
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private final int distance;
    private final int duration;

    DrivingRouteLine(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "DrivingRouteLine{distance=" + distance + ", duration=" + duration + "}";
    }
}
