/*
 * A bus event that carries the UsualAddress a user picked, so subscribers can receive it.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.utils.Tags;

public class EventAddressChoose extends IBus.AbsEvent {
    private UsualAddress data;

    public EventAddressChoose(UsualAddress data) {
        this.data = data;
    }

    public UsualAddress getData() {
        return data;
    }

    /**
     * Returns the ADDRESS_CHOOSE tag, which tells this event apart from the other bus events.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.ADDRESS_CHOOSE;
    }

}
