/*
 * Describes a saved address with an optional title, a name, a place name and a latitude/longitude
 * point. It can be built from explicit values or from a Baidu map PoiInfo, copying its name,
 * address and location.
 */
package com.norsaza.passengershortcut.model.entity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norsaza.passengershortcut.model.ReqBody;

public class UsualAddress {
    /**
     * No constructor sets id, so getAddressId returns null for objects built here.
     */
    private Long id;

    private String title;

    private String locateName;

    private String locatePlaceName;

    private ReqBody.Point locate;

    /**
     * Likewise, no constructor sets locateCoordinate, so getLocateCoordinate returns null for
     * them.
     */
    private String locateCoordinate;

    public UsualAddress(String title, String locateName, String locatePlaceName,
                        ReqBody.Point locate) {
        this.title = title;
        this.locateName = locateName;
        this.locatePlaceName = locatePlaceName;
        this.locate = locate;
    }

    /**
     * title stays null here. info.location must be non-null, or building the Point throws a
     * NullPointerException.
     */
    public UsualAddress(PoiInfo info) {
        this.locateName = info.name;
        this.locatePlaceName = info.address;
        this.locate = new ReqBody.Point(info.location.latitude, info.location.longitude);
    }

    /**
     * Same copy as the PoiInfo constructor, with title set as well.
     */
    public UsualAddress(String title, PoiInfo info) {
        this.title = title;
        this.locateName = info.name;
        this.locatePlaceName = info.address;
        this.locate = new ReqBody.Point(info.location.latitude, info.location.longitude);
    }

    public Long getAddressId() {

        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLocateName() {
        return this.locateName;
    }

    public String getLocatePlaceName() {
        return this.locatePlaceName;
    }

    public String getLocateCoordinate() {
        return this.locateCoordinate;
    }

    /**
     * title is the only field that can change after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
