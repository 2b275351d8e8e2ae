/* Stand-in for the Baidu search SDK (not served): a geocode result. The app reads nothing from it. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
