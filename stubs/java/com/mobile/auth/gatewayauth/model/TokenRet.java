/* Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: a token answer read from its JSON. */
package com.mobile.auth.gatewayauth.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TokenRet {

    private String code;
    private String token;
    private String msg;

    /** Reads {"code","token","msg"}; null for text that is not a JSON object. */
    public static TokenRet fromJson(String json) {
        JSONObject o;
        try {
            o = JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
        if (o == null) return null;
        TokenRet ret = new TokenRet();
        ret.code = o.getString("code");
        ret.token = o.getString("token");
        ret.msg = o.getString("msg");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }
}
