/*
 * Lets the user pick a place: first the places near the device from a single Baidu location fix,
 * then places in the last known city that match the typed text. Tapping a place posts
 * EventPoiChoose, which PAddAddress receives while its screen is attached, and then closes this
 * screen. mLocationClient is shared by the location listener and onDestroy, and null marks that it
 * has already been stopped.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.events.EventPoiChoose;
import com.norsaza.passengershortcut.ui.baidumap.PoiListWidget;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.OptionUtil;
import com.norsaza.passengershortcut.utils.Tags;

import org.greenrobot.eventbus.EventBus;

/**
 * Choose a place: the places near the device first, then the places in the current city that
 * match what is typed. A picked place is posted as EventPoiChoose and the screen closes.
 */
public class ChoosePoiActivity extends XActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.plw_poi)
    PoiListWidget plwPoi;

    LocationClient mLocationClient;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_bar).init();
        title.setText(R.string.choose_poi);

        // Searches are made in the city of the last location fix.
        plwPoi.setCurrentCity(MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_CITY));
        plwPoi.setOnItemClickCallback(item -> {
            // Posted before finish, so the waiting presenter gets the place while this screen is
            // still closing.
            EventBus.getDefault().post(new EventPoiChoose(item));
            finish();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the whole current text, including when the field is
                // empty.
                plwPoi.searchPoi(s.toString());
            }
        });

        // One fix is enough: the client stops at the first one.
        mLocationClient = new LocationClient(getApplicationContext());
        // The location options come from OptionUtil.
        mLocationClient.setLocOption(OptionUtil.getLocationClientOption());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A fix that arrives after the client was stopped, here or in onDestroy, is
                // ignored.
                if (bdLocation == null || mLocationClient == null) {
                    return;
                }
                mLocationClient.stop();
                // Nulling the field keeps onDestroy from stopping the client a second time.
                mLocationClient = null;
                plwPoi.showNearByPois(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        });
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the client when the screen closes before any fix has arrived.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_poi;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
