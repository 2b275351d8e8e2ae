package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.model.events.EventPoiChoose;
import com.norsaza.passengershortcut.ui.AddAddressActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the address tags, takes the place picked in ChoosePoiActivity and saves the new address.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PAddAddress extends XPresent<AddAddressActivity> {
    private static final String TAG = "PAddAddress";

    @Override
    public void attachV(AddAddressActivity v) {
        super.attachV(v);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachV() {
        EventBus.getDefault().unregister(this);
        super.detachV();
    }

    public void getAddressTags() {
        RxHttpHelper.get(Api.Setting.ADDRESS_TAGS, true, ResBody.AddressTags.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(addressTags -> getV().setAddressTags(addressTags.tags),
                        e -> XLog.e(TAG, "getAddressTags: " + e));
    }

    /**
     * Saves the address, then closes the screen.
     */
    public void addAddress(UsualAddress address) {
        RxHttpHelper.post(Api.Setting.ADDRESS, address, true, UsualAddress.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(saved -> getV().finish(),
                        e -> XLog.e(TAG, "addAddress: " + e));
    }

    /**
     * Posted by ChoosePoiActivity when a place is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiChoose(EventPoiChoose event) {
        getV().setPoiInfo(event.getData());
    }
}
