package com.norsaza.passengershortcut.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.norsaza.passengershortcut.ui.RechargeActivity;
import com.norsaza.passengershortcut.utils.PayUtil;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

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
     * Issues a recharge order for the amount and hands it to WeChat.
     */
    public void issueRecharge(String amount) {
        RxHttpHelper.post(Api.Recharge.RECHARGE_ISSUE, new ReqBody.RechargeAmount(amount), true, ResBody.RechargeOrder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(order -> {
                    PayUtil.payByWechat(getV(), new PayResult(Enums.PayChannel.recharge, amount, order.number,
                                    order.timestamp, Enums.PayWay.wxapp),
                            order.appId, order.mchId, order.prepayId, order.nonceStr, order.timestamp, order.resign);
                    getV().rechargeSuccess();
                }, e -> XLog.e(TAG, "issueRecharge: " + e));
    }
}
