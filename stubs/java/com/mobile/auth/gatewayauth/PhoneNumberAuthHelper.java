/*
 * Stand-in for the Aliyun number-auth SDK (not served): a plain stand-in of the carrier sign-in
 * service. getLoginToken shows the registered custom layout as a full-screen page and answers
 * from the device's own line number (TelephonyManager): the token is the number's UTF-8 bytes in
 * URL-safe Base64 without padding, which the backend stand-in decodes back; no number, no token.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private Context appContext;
    private TokenResultListener listener;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig;
    private Dialog page;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now answering to listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.appContext = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Nothing registers single views with this stand-in, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * Shows the login page on the given Activity (when a layout is registered), then answers on
     * the main thread. The number is read at once, so the answer never waits for timeoutMillis.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (context instanceof Activity && xmlConfig != null) showPage((Activity) context);
        final TokenResultListener target = listener;
        JSONObject answer = new JSONObject();
        String number = lineNumber(context);
        if (number != null && !number.isEmpty()) {
            answer.put("code", ResultCode.CODE_SUCCESS);
            answer.put("token", Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        } else {
            answer.put("code", ResultCode.CODE_NO_NUMBER);
            answer.put("msg", "未能获取本机号码");
        }
        final boolean ok = answer.containsKey("token");
        final String json = answer.toJSONString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            if (ok) target.onTokenSuccess(json);
            else target.onTokenFailed(json);
        });
    }

    /** Closes the login page if it is open. */
    public void quitLoginPage() {
        if (page != null) page.dismiss();
        page = null;
    }

    private void showPage(Activity activity) {
        quitLoginPage();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        View view = LayoutInflater.from(activity).inflate(xmlConfig.layoutId, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (uiConfig != null) {
                window.setStatusBarColor(uiConfig.values.getInt("statusBarColor", window.getStatusBarColor()));
                int flags = uiConfig.values.getInt("statusBarUIFlag", 0);
                if (uiConfig.values.getBoolean("lightColor")) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
        dialog.setOnDismissListener(d -> {
            if (page == d) page = null;
        });
        page = dialog;
        if (xmlConfig.delegate != null) {
            xmlConfig.delegate.setRootView(view);
            xmlConfig.delegate.onViewCreated(view);
        }
        dialog.show();
    }

    private String lineNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) (context != null ? context : appContext)
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return null;
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
