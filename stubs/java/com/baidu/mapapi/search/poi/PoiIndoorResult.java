/* Stand-in for the Baidu search SDK (not served): an indoor result the app ignores. */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
