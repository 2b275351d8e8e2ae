/*
 * Seven callbacks, each carrying at most one value or none, and none returning anything to the
 * caller.
 */
package com.norsaza.passengershortcut.ui.viewer;

import com.baidu.mapapi.model.LatLng;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.UsualAddress;

/**
 * What PMain hands to the main screen.
 */
public interface VMain {
    void enterRide(ResBody.Ride ride);

    void ttsPopShowOrHide(boolean isShow);

    void showSavingAmount(String amount);

    /**
     * This carries no data; it only signals the event.
     */
    void initCallSuccess();

    void setChosenAddress(UsualAddress address);

    void calculateTaxiPathOnMap(LatLng latLng);

    void driverCancelRide();
}
