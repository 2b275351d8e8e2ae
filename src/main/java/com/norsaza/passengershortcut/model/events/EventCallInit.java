/*
 * A bus event that carries the ResBody.Call returned when a call starts, holding its callId.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.Tags;

public class EventCallInit extends IBus.AbsEvent {
    private ResBody.Call data;

    public EventCallInit(ResBody.Call data) {
        this.data = data;
    }

    public ResBody.Call getData() {
        return data;
    }

    /**
     * Returns the CALL_INIT tag, which tells this event apart from the other bus events.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.CALL_INIT;
    }
}
