/* Stand-in for the Baidu search SDK (not served): an older detail result the app ignores. */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
