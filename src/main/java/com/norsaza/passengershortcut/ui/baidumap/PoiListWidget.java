/*
 * A list view that shows POIs either near a coordinate, through reverse geocoding, or matching a
 * keyword in the current city. Each request first puts the adapter into loading mode. The callback
 * then either replaces the contents of the shared pois list and switches to finished, or, on a
 * null result, switches to finished and keeps the old entries. The adapter is built over pois in
 * init, so that list must be changed in place and never reassigned.
 */
package com.norsaza.passengershortcut.ui.baidumap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;

import java.util.ArrayList;
import java.util.List;

public class PoiListWidget extends ListView {

    private BaiduPoiListAdapter mAdapter;
    /**
     * Shared with the adapter; it is changed only through clear and addAll.
     */
    private ArrayList<PoiInfo> pois = new ArrayList<>();
    private String currentCity;

    public PoiListWidget(Context context) {
        super(context);
        init();
    }

    public PoiListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setDividerHeight(0);
        mAdapter = new BaiduPoiListAdapter(getContext(), pois);
        setAdapter(mAdapter);
        // Starts in finished mode, so an empty list shows no rows instead of the loading row.
        mAdapter.onLoadFinished();
    }

    public void showNearByPois(LatLng latLng){
        mAdapter.onLoading();

        // A millisecond timestamp used as the request stamp; the geo callback passes it back as
        // listenerHash.
        long searchTemp = System.currentTimeMillis();
        ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
        geoCodeOption.location(latLng);
        // Limits the POIs around latLng to a radius of 500.
        geoCodeOption.radius(500);
        BaiduGeoUtil.doReGeoSearch(geoCodeOption, new BaiduGeoUtil.OnLatestGeoSearchListener() {
            @Override
            public void onSearched(List<PoiInfo> poiInfoList, String adcode, long listenerHash, String addr) {
                // On a null list nothing is reloaded, and the loading row gives way to the old list.
                if (poiInfoList == null){
                    mAdapter.onLoadFinished();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                reloadPoiList(poiInfoList, true);
            }

            @Override
            public void onPoiInfoSearched(PoiInfo poiInfo, String adcode, long listenerHash) {
            }
        }, searchTemp);
    }


    public void setOnItemClickCallback(BaiduPoiListAdapter.Callback callback){
        mAdapter.setCallback(callback);
    }

    public void reloadPoiList(List<PoiInfo> list, boolean isLocation){
        // Nearby results (isLocation true) and search results both replace what is shown.
        pois.clear();
        pois.addAll(list);
        mAdapter.onLoadFinished();
        mAdapter.notifyDataSetChanged();
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void searchPoi(String query){
        // A null or empty query returns before loading mode is set, so the current list stays on
        // screen.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        mAdapter.onLoading();

        long searchTemp = System.currentTimeMillis();
        PoiCitySearchOption poiOption = new PoiCitySearchOption();
        poiOption.keyword(query);
        // The city comes from setCurrentCity. If it is empty, that is only logged and the search
        // still goes ahead.
        poiOption.city(currentCity);
        // Asks for up to 20 results per page.
        poiOption.pageCapacity(20);
        Log.e("PoiList", "poiOption.city:"+poiOption.mCity + "; poiOption.keyword:" + poiOption.mKeyword);
        if (TextUtils.isEmpty(poiOption.mCity)){
            Log.e("PoiList", "searchPoi: city can not be null");
        }

        BaiduGeoUtil.doPoiSearch(poiOption, new BaiduGeoUtil.OnPoiSearchListener() {
            @Override
            public void onSearched(List<PoiInfo> poiInfoList, long listenerHash) {
                // A null list ends loading and leaves the previous entries on screen.
                if (poiInfoList == null){
                    mAdapter.onLoadFinished();
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                reloadPoiList(poiInfoList, false);
            }

            @Override
            public void onDetailSearched(List<PoiDetailInfo> poiDetailInfoList, long listenerHash) {

            }
        }, searchTemp);
    }
}
