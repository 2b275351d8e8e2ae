/* Stand-in for the Baidu search SDK (not served): a route result the app ignores. */
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
