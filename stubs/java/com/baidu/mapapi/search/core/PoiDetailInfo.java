/* Stand-in for the Baidu search SDK (not served): place details; the app never asks for them. */
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
}
