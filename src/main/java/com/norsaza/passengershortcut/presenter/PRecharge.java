package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.norsaza.passengershortcut.ui.RechargeActivity;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the preset amounts and starts a recharge paid by WeChat.
 * Answers that come after the screen has closed (getV() null) are dropped.
 */
public class PRecharge extends XPresent<RechargeActivity> {
    private static final String TAG = "PRecharge";

    /**
     * Loads the preset recharge amounts.
     */
    public void getRechargeModel() {
        RxHttpHelper.getList(Api.Recharge.GENERAL_RECHARGE, true, ResBody.RechargeMould.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(moulds -> getV().setRechargeMoulds(moulds),
                        e -> XLog.e(TAG, "getRechargeModel: " + e));
    }

    /**
     * Issues a recharge order for the amount and hands it to WeChat. What the pay result page
     * shows, and the app id it answers WeChat with, are stored first, as WXPayEntryActivity
     * reads them.
     */
    public void issueRecharge(String amount) {
        RxHttpHelper.post(Api.Recharge.RECHARGE_ISSUE, new ReqBody.RechargeAmount(amount), true, ResBody.RechargeOrder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(order -> {
                    PayResult payResult = new PayResult(Enums.PayChannel.recharge, amount, order.number,
                            order.timestamp, Enums.PayWay.wxapp);
                    MMKVUtil.getInstance(Tags.MMKVTags.PAY).put(Tags.MMKVTags.PAY_RESULT_SHOW_INFO, GsonUtils.toJson(payResult));
                    MMKVUtil.getInstance(Tags.MMKVTags.WECHAT).put(Tags.MMKVTags.WECHAT_APP_ID, order.appId);

                    IWXAPI api = WXAPIFactory.createWXAPI(getV(), order.appId);
                    api.registerApp(order.appId);
                    PayReq req = new PayReq();
                    req.appId = order.appId;
                    req.partnerId = order.mchId;
                    req.prepayId = order.prepayId;
                    req.nonceStr = order.nonceStr;
                    req.timeStamp = order.timestamp;
                    req.packageValue = "Sign=WXPay";
                    req.sign = order.resign;
                    api.sendReq(req);

                    getV().rechargeSuccess();
                }, e -> XLog.e(TAG, "issueRecharge: " + e));
    }
}
