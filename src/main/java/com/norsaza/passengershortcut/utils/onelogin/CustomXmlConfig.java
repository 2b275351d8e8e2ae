/*
 * Configures the one-tap phone-number login page shown by the PhoneNumberAuthHelper SDK.
 * configAuthPage first clears any earlier XML and view registrations, then registers an XML layout
 * whose own back controls close the page. It then applies a single AuthUIConfig covering the
 * number, slogan, login button, privacy checkbox, agreement web page, status bar and orientation.
 * The helper passed to the constructor is the one whose page is being configured, so this must run
 * before that helper shows the login page.
 */
package com.norsaza.passengershortcut.utils.onelogin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norsaza.passengershortcut.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 采用 XML 布局配置授权页面
 */
public class CustomXmlConfig {

    /**
     * Held only to resolve colors and strings from resources while building the UI config.
     */
    private Activity mActivity;
    private PhoneNumberAuthHelper mAuthHelper;

    /**
     * Both references are kept for the object's lifetime; configAuthPage can be called repeatedly
     * because it clears earlier registrations each time.
     */
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * The order is fixed: remove old registrations, add the XML layout, then set the UI config.
     * Calling it twice leaves one layout registered rather than two.
     */
    public void configAuthPage() {
        // 必须首先清除其他配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Without both removals, a layout or custom view registered by an earlier call or another
        // config would remain on the page alongside this one.
        mAuthHelper.removeAuthRegisterViewConfig();

        // 屏幕方向：API 26 上跟随下层 Activity，其余为传感器竖屏
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // 注册与自定义控件集成的自定义控件回调
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_one_login, new AbstractPnsViewDelegate() {
                    // The layout has two separate back controls, an icon and a top text link. Both
                    // call quitLoginPage, so either one dismisses the page the same way the hidden
                    // built-in nav bar would.
                    @Override
                    public void onViewCreated(View view) {
                        // 返回按键
                        findViewById(R.id.ll_back).setOnClickListener(v -> mAuthHelper.quitLoginPage());
                        // 顶部文字返回
                        findViewById(R.id.ll_return).setOnClickListener(v -> mAuthHelper.quitLoginPage());
                    }
                })
                .build()
        );

        // The privacy checkbox starts unchecked and visible. The built-in nav bar is hidden
        // because the XML layout supplies its own back controls. LAYOUT_FULLSCREEN lets content
        // draw under the transparent status bar.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 手机号
                .setNumberColor(ContextCompat.getColor(mActivity, R.color.text_dark)).setNumberSizeDp(24)
                // 云盾标识
                .setSloganTextColor(ContextCompat.getColor(mActivity, R.color.text_lighter)).setSloganTextSizeDp(12).setSloganOffsetY(234)
                // 登陆按钮
                .setLogBtnBackgroundPath("selector_login_one_login_btn").setLogBtnWidth(305).setLogBtnHeight(60)
                .setLogBtnText(mActivity.getResources().getString(R.string.one_login_btn)).setLogBtnTextColor(ContextCompat.getColor(mActivity, R.color.text_darker)).setLogBtnTextSizeDp(24)

                // checkbox 与协议文字
                .setAppPrivacyOne("《用户协议与隐私政策》", "https://app.rideco.example/static/agreement/index.html")
                                .setAppPrivacyColor(ContextCompat.getColor(mActivity, R.color.text_light), ContextCompat.getColor(mActivity, R.color.login_one_login_btn))
                .setUncheckedImgPath("svg_agree_check_off").setCheckedImgPath("svg_agree_check_on")
                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setPrivacyState(false).setCheckboxHidden(false)

                // 协议网页
                .setWebViewStatusBarColor(Color.WHITE).setWebNavColor(Color.TRANSPARENT).setWebNavTextColor(Color.TRANSPARENT)

                // 状态栏和暗夜
                .setNavHidden(true).setStatusBarColor(Color.TRANSPARENT).setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setSwitchAccHidden(true).setLightColor(true)

                // 屏幕方向
                .setScreenOrientation(screenOrientation)
                .create()
        );
    }
}
