/*
 * Binds the five text views of a ride row (time, state, start, end and amount) into
 * RideListAdapter.ViewHolder and releases them in unbind.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;

public class RideListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RideListAdapter.ViewHolder target;

    public RideListAdapter$ViewHolder_ViewBinding(RideListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups throw when a holder is created if the row layout lacks an id or the view is not
        // a TextView, so the layout and these fields must change together.
        target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
        target.tvRideState = Utils.findRequiredViewAsType(source, R.id.tv_ride_state, "field 'tvRideState'", TextView.class);
        target.tvRideStart = Utils.findRequiredViewAsType(source, R.id.tv_ride_start, "field 'tvRideStart'", TextView.class);
        target.tvRideEnd = Utils.findRequiredViewAsType(source, R.id.tv_ride_end, "field 'tvRideEnd'", TextView.class);
        target.tvRideAmount = Utils.findRequiredViewAsType(source, R.id.tv_ride_amount, "field 'tvRideAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        RideListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRideTime = null;
        target.tvRideState = null;
        target.tvRideStart = null;
        target.tvRideEnd = null;
        target.tvRideAmount = null;
    }
}
