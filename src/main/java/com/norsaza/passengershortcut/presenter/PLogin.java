package com.norsaza.passengershortcut.presenter;

import android.content.Intent;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.ui.LoginActivity;
import com.norsaza.passengershortcut.ui.MainActivity;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PLogin extends XPresent<LoginActivity> {

    /**
     * Logs in or registers with the number-auth token, which stands for the phone's own number.
     * On success the account is stored under the same keys PVerify uses, and the main screen
     * replaces the whole task. On failure the SMS form stays.
     */
    public void oneLogin(String token) {
        ReqBody.OneLogin req = new ReqBody.OneLogin();
        req.id = token;
        req.adCode = MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_ADCODE);
        RxHttpHelper.post(Api.Login.CUSTOMER_REGISTER_QUICK, req, false, ResBody.Login.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(data -> {
                    MMKVUtil account = MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT);
                    account.put(Tags.MMKVTags.ACCOUNT_TOKEN, data.access_token);
                    account.put(Tags.MMKVTags.ACCOUNT_ID, data.account_id);
                    account.put(Tags.MMKVTags.ACCOUNT_MOBILE, data.mobile_number);
                    Router.newIntent(getV()).to(MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .launch();
                }, e -> XLog.e("PLogin", "one-tap login failed: " + e.getMessage()));
    }
}
