/*
 * Runs the login screen. initData creates the phone-number auth helper with a listener, styles its
 * page, and then asks for a login token, which shows that page. A token with the success code goes
 * to PLogin.oneLogin. A failure is logged and the page is closed, leaving the SMS form. The button
 * checks the typed number before moving on.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.presenter.PLogin;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.onelogin.CustomXmlConfig;

/**
 * Login screen. It first offers one-tap login with the phone's own number; when that fails or is
 * left, the SMS form below it stays: a number that looks like a mobile opens VerifyActivity.
 */
public class LoginActivity extends XActivity<PLogin> {

    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * This field is assigned from getInstance and read inside the listener's callbacks, which come
     * only after getInstance has returned.
     */
    PhoneNumberAuthHelper authHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Either answer closes the auth page; only a token goes on to the backend.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                TokenRet tokenRet = TokenRet.fromJson(ret);
                // Answers carrying any other code leave the auth page open and send nothing.
                if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                    authHelper.quitLoginPage();
                    getP().oneLogin(tokenRet.getToken());
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                XLog.e("LoginActivity", "one-tap login unavailable: " + ret);
                // Closing the page on failure hands the user back to the typed-number form below
                // it.
                authHelper.quitLoginPage();
            }
        });
        // The page's look is set before getLoginToken, which is the call that opens it.
        new CustomXmlConfig(this, authHelper).configAuthPage();
        // The SDK waits up to 5000 ms for a token before reporting failure.
        authHelper.getLoginToken(this, 5000);
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @OnClick(R.id.rtv_login)
    public void onViewClicked(View view) {
        String mobile = etMobile.getText().toString();
        if (RegexUtils.isMobileSimple(mobile)) {
            // Only the number travels to VerifyActivity; no code is requested from this screen.
            Router.newIntent(this).to(VerifyActivity.class).putString(Tags.IntentTags.MOBILE, mobile).launch();
        } else {
            // The toast asks for a correct phone number and keeps the user on this screen.
            ToastUtils.showShort("请输入正确的手机号");
        }
    }
}
