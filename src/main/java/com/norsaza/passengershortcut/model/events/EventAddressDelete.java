/*
 * A bus event that carries the UsualAddress to delete, so subscribers can act on it.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.utils.Tags;

public class EventAddressDelete extends IBus.AbsEvent {
    private UsualAddress data;

    public EventAddressDelete(UsualAddress data) {
        this.data = data;
    }

    public UsualAddress getData() {
        return data;
    }

    /**
     * Returns the ADDRESS_DELETE tag, which tells this event apart from the address-choose event.
     */
    @Override
    public int getTag() {
        return Tags.EventBusTags.ADDRESS_DELETE;
    }

}
