/*
 * Shows the SMS verification step for the mobile number passed in the launching intent. It sends a
 * code as soon as it opens and disables resending for a 30-second countdown. When every box of the
 * code field is filled, it hides the keyboard and asks the PVerify presenter to log in or
 * register. The presenter answers through the VVerify callbacks loginSuccess and setErrorTips. The
 * countdown timer is state shared by the first send, the resend button and onDestroy, which
 * cancels it so no tick reaches the views after the screen is gone.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.presenter.PVerify;
import com.norsaza.passengershortcut.ui.viewer.VVerify;
import com.norsaza.passengershortcut.utils.ApiUtil;
import com.norsaza.passengershortcut.utils.CommonUtil;
import com.norsaza.passengershortcut.utils.Tags;

public class VerifyActivity extends XActivity<PVerify> implements VVerify {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ve_code)
    VerifyEditText veCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_error_tips)
    TextView tvErrorTips;
    @BindView(R.id.tv_contract_tip)
    TextView tvContactTip;

    /**
     * Set once in initData from the intent; every SMS send and the login call use it, so it is
     * non-empty whenever initData returns without finishing.
     */
    private String mobile;
    /**
     * Non-null only while a countdown runs; sendSMSCountDown checks for null to decide whether to
     * start a new timer, and onFinish and onDestroy reset it.
     */
    private CountDownTimer cdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mobile = getIntent().getStringExtra(Tags.IntentTags.MOBILE);
        // A missing or empty number ends the screen before any SMS is sent or any listener is
        // attached.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("发送失败");
            finish();
            return;
        }
        tvMobile.setText(String.format("验证码已发至+86 %s", mobile));
        // Runs once the code field is full; the old error line is hidden first so a stale error
        // does not stay on screen while the new attempt runs.
        veCode.setInputCompleteListener((view, content) -> {
            tvErrorTips.setVisibility(View.GONE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(veCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getP().loginOrRegister(mobile, content);
        });
        // The first code goes out on open, without the network check that the resend button makes.
        sendSMSCountDown();
    }

    @Override
    public PVerify newP() {
        return new PVerify();
    }

    @OnClick({R.id.iv_back, R.id.tv_contract_tip, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contract_tip:
                CommonUtil.callCustomerService(this);
                break;
            case R.id.tv_send_sms:
                // Resend is only reachable after the countdown re-enables the button; with no
                // network it just shows a toast and the button stays enabled.
                if (NetworkUtils.isConnected()) {
                    sendSMSCountDown();
                } else {
                    ToastUtils.showShort("暂无网络连接，无法发送验证码");
                }
                break;
        }
    }

    @Override
    public void loginSuccess(ResBody.Login response) {
        XLog.d("Login", response.mobile_number);
    }

    @Override
    public void setErrorTips(int code) {
        tvErrorTips.setVisibility(View.VISIBLE);
        tvContactTip.setVisibility(View.GONE);
        switch (code) {
            case 401:
                tvErrorTips.setText("验证码错误,请重新输入");
                break;
            case 406:
                tvErrorTips.setText("账号被限制登录");
                tvContactTip.setVisibility(View.VISIBLE);
                break;
            default:
                tvErrorTips.setText("验证码错误");
        }
    }

    private void sendSMSCountDown() {
        // 发送验证码
        ApiUtil.sendSMSCode(mobile);
        // 30秒内禁止再次发送,并显示倒计时
        tvSendSms.setEnabled(false);
        // If a timer already exists, the code is still sent but the running countdown is not
        // restarted.
        if (cdt == null) {
            // 30000 ms in total with 1000 ms ticks; the integer division truncates, so for example
            // 29400 ms left shows as 29s.
            cdt = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSendSms.setText(millisUntilFinished / 1000 + "s后可重新发送验证码");
                }

                @Override
                public void onFinish() {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText("发送验证码");
                    // Clearing the field lets the next sendSMSCountDown build a fresh timer.
                    cdt = null;
                }
            };
            cdt.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to views of a destroyed activity.
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }
}
