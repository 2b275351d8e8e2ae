/*
 * A bus event that carries an MQTT RideOrder payload with its payment amount and paid flag.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.MqttBody;
import com.norsaza.passengershortcut.utils.Tags;

public class EventRideOrder extends IBus.AbsEvent {
    MqttBody.RideOrder data;

    public EventRideOrder(MqttBody.RideOrder data) {
        this.data = data;
    }

    public MqttBody.RideOrder getData() {
        return data;
    }

    /**
     * Returns the RIDE_ORDER tag, which tells this event apart from the other bus events.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.RIDE_ORDER;
    }
}
