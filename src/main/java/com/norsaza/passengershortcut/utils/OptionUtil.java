package com.norsaza.passengershortcut.utils;

import com.baidu.location.LocationClientOption;

/**
 * Options for the Baidu location client.
 */
public class OptionUtil {
    /**
     * Asks for the address (city and adcode) and the nearby POI list, which initLocate reads.
     */
    public static LocationClientOption getLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        return option;
    }
}
