package com.norsaza.passengershortcut.utils.tts;

import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;

/**
 * The speech engine's ticket. Credentials never live in the repo: they are read from the JVM
 * system properties aliyun.appkey and aliyun.token, empty when unset.
 */
public class Auth {

    public static JSONObject getAliYunTicket() {
        JSONObject ticket = new JSONObject();
        ticket.put("app_key", System.getProperty("aliyun.appkey", ""));
        ticket.put("token", System.getProperty("aliyun.token", ""));
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        ticket.put("device_id", id == null ? "" : id);
        return ticket;
    }
}
