package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.ui.ProfileActivity;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the profile's balance and signs out.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PProfile extends XPresent<ProfileActivity> {
    private static final String TAG = "PProfile";

    /**
     * Loads the customer's account, whose balance the profile shows.
     */
    public void getCustomerInfo() {
        RxHttpHelper.get(Api.Account.CUSTOMER, true, ResBody.Customer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(customer -> getV().setCustomerInfo(customer),
                        e -> XLog.e(TAG, "getCustomerInfo: " + e));
    }

    /**
     * Forgets the signed-in account: token, account id, mobile and the MQTT topic.
     */
    public void logout() {
        MMKVUtil account = MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT);
        account.remove(Tags.MMKVTags.ACCOUNT_TOKEN);
        account.remove(Tags.MMKVTags.ACCOUNT_ID);
        account.remove(Tags.MMKVTags.ACCOUNT_MOBILE);
        MMKVUtil.getInstance(Tags.MMKVTags.MQTT).remove(Tags.MMKVTags.MQTT_TOPIC);
    }
}
