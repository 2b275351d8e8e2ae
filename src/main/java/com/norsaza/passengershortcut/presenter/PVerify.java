/*
 * Sends a mobile number and verification code to log in or register, then either stores the
 * session and opens the main screen, or passes an error code back to the verifying screen. The one
 * method builds the body and header, posts them, and handles the result on the Android main
 * thread, since both outcomes touch the view or start an activity.
 */
package com.norsaza.passengershortcut.presenter;

import android.content.Intent;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.ui.MainActivity;
import com.norsaza.passengershortcut.ui.VerifyActivity;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.exception.ParseException;

public class PVerify extends XPresent<VerifyActivity> implements Api {

    public void loginOrRegister(String number, String code) {
        ReqBody.Login req = new ReqBody.Login();
        req.mobileNumber = number;
        // The ad code is the one the last location fix stored in the map store.
        req.adCode = MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_ADCODE);
        // Sized for its single header entry.
        Map<String, String> head = new HashMap<>(1);
        head.put("Verification-Code", code);

        RxHttpHelper.post(Login.CUSTOMER_REGISTER_CODE, head, req, false, ResBody.Login.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // CLEAR_TASK with NEW_TASK removes the verify screen and everything under it,
                    // so Back from the main screen cannot return here.
                    Router.newIntent(getV()).to(MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .launch();
                    // The token, account id and mobile number from the reply each go under their
                    // own key in the ACCOUNT store.
                    MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).put(Tags.MMKVTags.ACCOUNT_TOKEN, data.access_token);
                    MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).put(Tags.MMKVTags.ACCOUNT_ID, data.account_id);
                    MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).put(Tags.MMKVTags.ACCOUNT_MOBILE, data.mobile_number);
                    getV().loginSuccess(data);
                }, e -> {
                    // A refused login carries the envelope code: 401 wrong code, 406 restricted.
                    XLog.e("PVerify", "login failed: " + e.getMessage());
                    // Only a ParseException yields a code for the view; other failures are just
                    // logged and leave the screen as it is.
                    if (e instanceof ParseException) {
                        getV().setErrorTips(Integer.parseInt(((ParseException) e).getErrorCode()));
                    }
                });
    }
}
