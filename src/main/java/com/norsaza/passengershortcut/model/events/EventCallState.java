/*
 * A bus event that carries an MQTT CallState payload with its status and call, ride and driver
 * ids.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.MqttBody;
import com.norsaza.passengershortcut.utils.Tags;

public class EventCallState extends IBus.AbsEvent {
    private MqttBody.CallState data;

    public EventCallState(MqttBody.CallState data) {
        this.data = data;
    }

    public MqttBody.CallState getData() {
        return data;
    }

    /**
     * Returns the CALL_STATE tag, which tells this event apart from the other bus events.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.CALL_STATE;
    }
}
