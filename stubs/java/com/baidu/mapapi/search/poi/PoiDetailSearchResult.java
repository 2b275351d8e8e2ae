/* Stand-in for the Baidu search SDK (not served): a detail result. The app never asks for details,
 * so none is ever delivered. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailSearchResult {
    private final List<PoiDetailInfo> list = new ArrayList<>();

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return list;
    }
}
