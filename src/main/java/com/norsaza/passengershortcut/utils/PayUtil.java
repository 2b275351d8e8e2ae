package com.norsaza.passengershortcut.utils;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order the backend has issued to WeChat.
 */
public class PayUtil {

    /**
     * Stores what the pay result page shows and the app id it answers WeChat with, as
     * WXPayEntryActivity reads them, then sends the pay request. WeChat's answer comes to
     * WXPayEntryActivity.
     */
    public static void payByWechat(Context context, PayResult payResult, String appId, String mchId,
                                   String prepayId, String nonceStr, String timestamp, String sign) {
        MMKVUtil.getInstance(Tags.MMKVTags.PAY).put(Tags.MMKVTags.PAY_RESULT_SHOW_INFO, GsonUtils.toJson(payResult));
        MMKVUtil.getInstance(Tags.MMKVTags.WECHAT).put(Tags.MMKVTags.WECHAT_APP_ID, appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        api.sendReq(req);
    }
}
