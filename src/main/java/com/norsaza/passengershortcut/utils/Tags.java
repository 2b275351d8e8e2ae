package com.norsaza.passengershortcut.utils;

/**
 * 标签管理类
 */
public interface Tags {

    // EventBusTags: EventBus 事件标签
    interface EventBusTags {
        // 默认
        int NOTHING = 0;

        // 登录事件
        int LOGIN = 1;
        // 登出事件
        int LOGOUT = 2;

        // 通话初始化
        int CALL_INIT = 100;
        // 通话状态
        int CALL_STATE = 101;

        // 顺风车订单状态
        int RIDE_STATE = 111;
        // 顺风车订单
        int RIDE_ORDER = 112;

        // 选择点后返回 POI
        int ADDRESS_POI_CHOOSE = 2000;
        // 添加地址
        int ADDRESS_ADD = 2001;
        // 选择当前地址
        int ADDRESS_CHOOSE = 2002;
        // 删除当前地址
        int ADDRESS_DELETE = 2003;

        // 微信支付
        int PAY_WECHAT = 1000;
        // 微信支付成功
        int PAY_WECHAT_SUCCESS = 1001;
        // 微信支付失败
        int PAY_WECHAT_FAILED = 1002;
    }

    // IntentTags：intent 跳转标签
    interface IntentTags {
        // 手机号
        String MOBILE = "intent_mobile";
        // 顺风车地址列表模式
        String ADDRESS_LIST_MODE = "address_list_mode";
    }

    // MMKVTags: MMKV 中 key 的标签，一级为存储分区，二级为 key
    interface MMKVTags {
        // app 分区
        String APP = "app";
        // 是否已同意协议
        String APP_AGREEMENT_PASS = "app_agreement_pass";

        // 地图分区
        String MAP = "mmkv_map";
        // 当前城市 adcode
        String MAP_ADCODE = "mmkv_map_adcode";
        // 当前城市 city
        String MAP_CITY = "mmkv_map_city";

        // 微信支付分区
        String WECHAT = "wechat";
        // 微信支付 APP ID
        String WECHAT_APP_ID = "wechat_app_id";

        // 支付分区
        String PAY = "pay";
        // 支付页面展示订单信息
        String PAY_RESULT_SHOW_INFO = "pay_result_show_info";

        // 账号分区
        String ACCOUNT = "mmkv_account";
        // 用户账号 ID
        String ACCOUNT_ID = "mmkv_account_id";
        // 用户账号手机号
        String ACCOUNT_MOBILE = "mmkv_account_mobile";
        // 用户账号 TOKEN
        String ACCOUNT_TOKEN = "mmkv_account_token";

        // MQTT 分区
        String MQTT = "mmkv_mqtt";
        // MQTT 订阅主题
        String MQTT_TOPIC = "mmkv_mqtt_topic";
    }
}
