package com.norsaza.passengershortcut.model;

public class Enums {
    /**
     * Constants are lowercase. If they are mapped by name, renaming one changes the value it
     * matches.
     */
    public enum RideState {
        pickuping, // 前往接单乘客
        inarea, // 已到达等候乘客点位
        started, // 行程已开始
        ended, // 行程已结束待支付
        cancelled, // 取消行程
    }

    /***
     * 行程的支付方式
     */
    public enum PayWay {
        wallet, // 钱包
        cash, // 现金
        recharge, // 充值
        saving, // 储蓄卡
        wxapp // 微信支付
    }


    /***
     * 费用列表费用分类
     */
    public enum FeeCategory {
        recharge, // 充值
        order_wx, // 微信支付
        order_wallet, // 钱包支付
        order_cash // 现金支付
    }

    /**
     * 支付成功页的类型
     */
    public enum PayChannel {
        recharge, // 充值
        ride // 订单支付
    }

    /**
     * 呼叫状态
     */
    public enum CallState {
        /**
         * These are the status values listed on MqttBody.CallState.status.
         */
        pick,
        cancelled,
        covered,
    }
}
