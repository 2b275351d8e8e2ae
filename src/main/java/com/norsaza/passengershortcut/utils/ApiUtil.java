package com.norsaza.passengershortcut.utils;

import cn.droidlover.xdroidmvp.log.XLog;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

/**
 * Requests that more than one screen sends.
 */
public class ApiUtil {

    /**
     * Asks the backend to text a login code to the number. Sent without the token, since nobody
     * is logged in yet. A failed send is only logged, so the screen stays usable.
     */
    public static void sendSMSCode(String mobile) {
        RxHttpHelper.post(Api.General.SMS_CODE, new ReqBody.Mobile(mobile), false, String.class)
                .subscribe(data -> XLog.d("ApiUtil", "sms code " + data),
                        e -> XLog.e("ApiUtil", "sms code not sent: " + e.getMessage()));
    }
}
