/*
 * Collects the server endpoint URLs and the MQTT broker address as constants, grouped into nested
 * interfaces by area. Every endpoint is BASE_URL plus a relative path. Entries containing %s are
 * templates to fill with an id through String.format: for example, RIDE_DETAIL with 42 gives
 * BASE_URL + "customer/ride/42/detail".
 */
package com.norsaza.passengershortcut.model;

public interface Api {
    /**
     * The api.base.url system property is read once, when Api is initialized. The nested constants
     * are built from this value at run time, so the property must be set before any of them is
     * first touched. The default ends in a slash because the paths are appended without one.
     */
    String BASE_URL = System.getProperty("api.base.url", "https://api.rideapp.example/simple_call/");
    /**
     * Uses the same one-time lookup, with the api.mqtt.url property and a tcp broker address as
     * the fallback.
     */
    String MQTT_URL = System.getProperty("api.mqtt.url", "tcp://mqtt.broker.example:1883");


    // 全局类请求
    interface General {
        // 获取验证码
        String SMS_CODE = BASE_URL + "general/sms/code";
    }

    // 登录类请求
    interface Login {
        // 登录或注册
        String CUSTOMER_REGISTER_QUICK = BASE_URL + "registration/quick";
        String CUSTOMER_REGISTER_CODE = BASE_URL + "registration/code";
    }

    // 账户类请求
    interface Account {
        // 查询乘客基础信息（账户余额，用户编号，用户姓名）
        String CUSTOMER = BASE_URL + "customer";
        // 更新乘客账户
        String CUSTOMER_ACCOUNT = BASE_URL + "customer/account";
        // 获取乘客流水日志
        String FLOW_LOG = BASE_URL + "customer/flow/log";
    }

    // 充值类请求
    interface Recharge {
        // 获取充值配置
        String GENERAL_RECHARGE = BASE_URL + "general/recharge";
        // 发起充值请求
        String RECHARGE_ISSUE = BASE_URL + "payment/recharge/issue";
    }

    // 行程类请求
    interface Ride {
        // 查询行程中的订单
        String RIDE_CURRENT = BASE_URL + "customer/current/ride";
        // 查询行程列表
        String RIDE_LIST = BASE_URL + "customer/ride";
        // 查询行程详情
        String RIDE_DETAIL = BASE_URL + "customer/ride/%s/detail";
        // 取消行程
        String RIDE_CANCEL = BASE_URL + "customer/ride/%s/cancel";
        // 实时呼叫
        String RIDE_REALTIME_CALL = BASE_URL + "call/realtime";
        // 取消呼叫请求
        String CALL_CANCEL = BASE_URL + "call/%s/cancel";
        // 查询车辆位置
        String RIDE_TAXI_LOCATE = BASE_URL + "driver/taxi/%s";
        // 支付行程
        String RIDE_PAY = BASE_URL + "payment/ride/%s";
    }

    // 设置类请求
    interface Setting {
        // 存储常用地址
        String ADDRESS = BASE_URL + "customer/setting/address";
        // 存储紧急联系人
        String CONTACT = BASE_URL + "customer/setting/contact";
        // 获取地址标签列表
        String ADDRESS_TAGS = BASE_URL + "customer/address/tags";
        // 删除常用地址
        String DELETE_ADDRESS = BASE_URL + "customer/setting/address/%s";
    }
}
