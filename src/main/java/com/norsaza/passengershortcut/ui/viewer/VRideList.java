package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.ResBody;

import java.util.List;

/**
 * What PRideList shows on the ride history screen.
 */
public interface VRideList {
    /**
     * One page of rides, appended to those already shown.
     */
    void setRides(List<ResBody.Ride> rides);
}
