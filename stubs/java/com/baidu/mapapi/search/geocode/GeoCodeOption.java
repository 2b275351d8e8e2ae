/* Stand-in for the Baidu search SDK (not served): a geocode request. The app sets nothing on it. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
}
