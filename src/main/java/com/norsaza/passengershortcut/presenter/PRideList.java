package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.ui.RideListActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the ride history page by page.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PRideList extends XPresent<RideListActivity> {
    private static final String TAG = "PRideList";

    /**
     * The rideId of the last ride shown, the cursor of the next page; null before the first page.
     */
    private Long lastRideId;

    /**
     * Loads the first page when refreshing, otherwise the page after the last ride shown.
     */
    public void getRideList(boolean isRefresh) {
        ReqBody.RideList req = new ReqBody.RideList(isRefresh ? null : lastRideId, isRefresh);
        RxHttpHelper.postList(Api.Ride.RIDE_LIST, req, true, ResBody.Ride.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(rides -> {
                    if (!rides.isEmpty()) {
                        lastRideId = rides.get(rides.size() - 1).rideId;
                    }
                    getV().setRides(rides);
                }, e -> XLog.e(TAG, "getRideList: " + e));
    }
}
