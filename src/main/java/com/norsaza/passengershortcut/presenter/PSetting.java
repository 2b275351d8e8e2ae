package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.ui.SettingActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads what the settings screen shows: the usual addresses and the emergency contact.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PSetting extends XPresent<SettingActivity> {
    private static final String TAG = "PSetting";

    /**
     * Loads the usual addresses, shown as chips.
     */
    public void getAddressList() {
        RxHttpHelper.getList(Api.Setting.ADDRESS, true, UsualAddress.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(addressList -> getV().setAddressFloatList(addressList),
                        e -> XLog.e(TAG, "getAddressList: " + e));
    }

    /**
     * Loads the emergency contact. With none saved yet the answer has no data (NobodyException),
     * and the screen is left as it is.
     */
    public void getCloser() {
        RxHttpHelper.get(Api.Setting.CONTACT, true, CloserContact.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(closer -> getV().setCloser(closer),
                        e -> XLog.e(TAG, "getCloser: " + e));
    }
}
