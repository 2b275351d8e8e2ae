/*
 * Pairs a POI with a type flag, HIS_DATA or SEARCH_DATA, and a distance field that starts at zero.
 */
package com.norsaza.passengershortcut.ui.baidumap;

import com.baidu.mapapi.search.core.PoiInfo;

public class BaiduPoi {
    public static final int HIS_DATA = 0;
    public static final int SEARCH_DATA = 1;

    public int type;
    public PoiInfo poiInfo;
    public double distance;

    public BaiduPoi(PoiInfo poiInfo, int type){
        this.poiInfo = poiInfo;
        this.type = type;
    }
}
