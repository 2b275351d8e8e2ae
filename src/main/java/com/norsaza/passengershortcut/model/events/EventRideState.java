/*
 * A bus event that carries an MQTT RideState payload with its status and finish and cancel flags.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.MqttBody;
import com.norsaza.passengershortcut.utils.Tags;

public class EventRideState extends IBus.AbsEvent {
    MqttBody.RideState data;

    public EventRideState(MqttBody.RideState data) {
        this.data = data;
    }

    public MqttBody.RideState getData() {
        return data;
    }

    /**
     * Returns the RIDE_STATE tag, which tells this event apart from the other bus events.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.RIDE_STATE;
    }
}
