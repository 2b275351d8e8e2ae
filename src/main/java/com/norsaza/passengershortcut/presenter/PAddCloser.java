package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.ui.AddCloserActivity;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads and saves the emergency contact.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PAddCloser extends XPresent<AddCloserActivity> {
    private static final String TAG = "PAddCloser";

    /**
     * Loads the saved emergency contact; with none yet (NobodyException) the fields stay empty.
     */
    public void getCloser() {
        RxHttpHelper.get(Api.Setting.CONTACT, true, CloserContact.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(closer -> getV().setCloser(closer),
                        e -> XLog.e(TAG, "getCloser: " + e));
    }

    /**
     * Saves the emergency contact, then closes the screen.
     */
    public void setCloser(String name, String mobile) {
        RxHttpHelper.post(Api.Setting.CONTACT, new CloserContact(name, mobile), true, CloserContact.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(closer -> {
                    ToastUtils.showShort("保存成功");
                    getV().finish();
                }, e -> XLog.e(TAG, "setCloser: " + e));
    }
}
