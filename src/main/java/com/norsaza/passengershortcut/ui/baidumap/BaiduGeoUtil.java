/*
 * Wraps the map SDK's geocoder, POI search and suggestion search, each created lazily once and
 * kept in a static field for reuse. Every call puts a fresh result listener on the shared search
 * object before sending its request, so replies go to whichever listener was set last. Each reply
 * carries back the caller's long stamp, which callers can use to match replies to requests.
 * Forward and reverse geocoding share one static handler that reads the static geoSearchListener
 * and searchTemp fields; each geo call overwrites those fields before it starts its search.
 */
package com.norsaza.passengershortcut.ui.baidumap;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;

import java.util.List;

public class BaiduGeoUtil {
    /**
     * Stamp of the latest geo request; the shared handler passes it back as listenerHash.
     */
    static long searchTemp;
    static GeoCoder geocoder;
    static PoiSearch poiSearch;
    static SuggestionSearch suggestionSearch;
    /**
     * Listener of the latest geo request. A later call replaces it before an earlier reply
     * arrives, so that earlier reply goes to the newer listener with the newer stamp.
     */
    static OnLatestGeoSearchListener geoSearchListener;
    /**
     * One handler, set on the geocoder by both doGeoSearch and doReGeoSearch, that forwards
     * results to the current static listener.
     */
    private static OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Whether address detail is present decides where the adcode comes from. With detail,
            // the result's numeric adcode is turned into text, so 310000 becomes "310000". Without
            // detail, the value stored under MAP_ADCODE is used. In both branches onSearched runs
            // before onPoiInfoSearched.
            if (result.getAddressDetail() != null){
                geoSearchListener.onSearched(result.getPoiList(), String.valueOf(result.getAdcode()), searchTemp, result.getAddress());
                // Passes the first POI, or null when the list is null or empty, so listeners never
                // have to index into an empty list.
                geoSearchListener.onPoiInfoSearched(result.getPoiList() != null && !result.getPoiList().isEmpty() ? result.getPoiList().get(0) : null, String.valueOf(result.getAdcode()), searchTemp);
            } else {
                // Without address details, fall back to the last stored adcode
                geoSearchListener.onSearched(result.getPoiList(), MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_ADCODE), searchTemp, result.getAddress());
                geoSearchListener.onPoiInfoSearched(result.getPoiList() != null && !result.getPoiList().isEmpty() ? result.getPoiList().get(0) : null, MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_ADCODE), searchTemp);
            }
        }
    };

    /**
     * City keyword search. The listener is replaced on every call and captures this call's
     * listener and stamp, so each reply is tagged with the stamp of the request that set the
     * listener.
     */
    public static void doPoiSearch(PoiCitySearchOption poiOption, OnPoiSearchListener onPoiSearchListener, long searchTemp) {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Passes the list on unchanged, including null, which callers such as
                // PoiListWidget check for.
                onPoiSearchListener.onSearched(poiResult.getAllPoi(), searchTemp);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                onPoiSearchListener.onDetailSearched(poiDetailSearchResult.getPoiDetailInfoList(), searchTemp);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        poiSearch.searchInCity(poiOption);
    }

    /**
     * Same flow as the city overload, but the request goes through searchNearby with a
     * nearby-search option.
     */
    public static void doPoiSearch(PoiNearbySearchOption poiOption, OnPoiSearchListener onPoiSearchListener, long searchTemp) {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                onPoiSearchListener.onSearched(poiResult.getAllPoi(), searchTemp);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                onPoiSearchListener.onDetailSearched(poiDetailSearchResult.getPoiDetailInfoList(), searchTemp);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        poiSearch.searchNearby(poiOption);
    }

    /**
     * Forward geocoding. The listener and stamp are stored in static fields before the request, so
     * the shared handler can read them when the reply comes in.
     */
    public static void doGeoSearch(GeoCodeOption geoCodeOption, OnLatestGeoSearchListener geoSearchListener, long searchTemp){
        if (geocoder == null) {
            geocoder = GeoCoder.newInstance();
        }
        // The handler is attached again on every call, before the request is sent.
        geocoder.setOnGetGeoCodeResultListener(BaiduGeoUtil.onGetGeoCoderResultListener);
        BaiduGeoUtil.geoSearchListener = geoSearchListener;
        BaiduGeoUtil.searchTemp = searchTemp;
        geocoder.geocode(geoCodeOption);
    }

    /**
     * Reverse geocoding. It follows the same order as doGeoSearch: the static fields are set
     * first, then reverseGeoCode is called.
     */
    public static void doReGeoSearch(ReverseGeoCodeOption reverseGeoCodeOption, OnLatestGeoSearchListener geoSearchListener, long searchTemp){
        if (geocoder == null) {
            geocoder = GeoCoder.newInstance();
        }
        geocoder.setOnGetGeoCodeResultListener(BaiduGeoUtil.onGetGeoCoderResultListener);
        BaiduGeoUtil.geoSearchListener = geoSearchListener;
        BaiduGeoUtil.searchTemp = searchTemp;
        geocoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Suggestion search. The lambda captures this call's listener and listenerHash and replaces
     * any earlier one.
     */
    public static void doSug(SuggestionSearchOption suggestionOption, OnSugListener onSugListener, long listenerHash) {
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        suggestionSearch.setOnGetSuggestionResultListener(
                suggestionResult -> onSugListener.onSug(suggestionResult.getAllSuggestions(), listenerHash)
        );
        suggestionSearch.requestSuggestion(suggestionOption);
    }

    /**
     * Geo results. onSearched gets the full POI list, the adcode text, the stamp and the address;
     * onPoiInfoSearched gets only the first POI.
     */
    public interface OnLatestGeoSearchListener {
        void onSearched(List<PoiInfo> poiInfoList, String adcode, long listenerHash, String addr);
        void onPoiInfoSearched(PoiInfo poiInfo, String adcode, long listenerHash);
    }

    public interface OnSugListener {
        void onSug(List<SuggestionResult.SuggestionInfo> suggestionInfoList, long listenerHash);
    }

    public interface OnPoiSearchListener {
        void onSearched(List<PoiInfo> poiInfoList, long listenerHash);
        void onDetailSearched(List<PoiDetailInfo> poiDetailInfoList, long listenerHash);
    }
}
