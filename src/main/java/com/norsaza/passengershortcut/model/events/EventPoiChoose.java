/*
 * A bus event that carries a Baidu PoiInfo the user selected, for subscribers to use.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norsaza.passengershortcut.utils.Tags;

public class EventPoiChoose extends IBus.AbsEvent {
    private PoiInfo data;

    public EventPoiChoose(PoiInfo data) {
        this.data = data;
    }

    public PoiInfo getData() {
        return data;
    }

    /**
     * Returns ADDRESS_POI_CHOOSE, which differs from the tag EventAddressChoose returns.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.ADDRESS_POI_CHOOSE;
    }

}
