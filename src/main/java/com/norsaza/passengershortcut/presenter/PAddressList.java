package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.model.events.EventAddressDelete;
import com.norsaza.passengershortcut.ui.AddressListActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the usual addresses, and deletes the ones whose delete icon is tapped in the list.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PAddressList extends XPresent<AddressListActivity> {
    private static final String TAG = "PAddressList";

    @Override
    public void attachV(AddressListActivity v) {
        super.attachV(v);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachV() {
        EventBus.getDefault().unregister(this);
        super.detachV();
    }

    public void getAddressList() {
        RxHttpHelper.getList(Api.Setting.ADDRESS, true, UsualAddress.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(addressList -> getV().setAddressList(addressList),
                        e -> XLog.e(TAG, "getAddressList: " + e));
    }

    /**
     * Posted by AddressListAdapter's delete icon: deletes that address, then reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressDelete(EventAddressDelete event) {
        RxHttpHelper.delete(Api.Setting.DELETE_ADDRESS, true, UsualAddress.class, event.getData().getAddressId())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(removed -> getAddressList(),
                        e -> XLog.e(TAG, "deleteAddress: " + e));
    }
}
