/*
 * Launch screen that gates startup on consent to the user agreement. On each window focus gain it
 * checks a stored consent flag. With the flag set, it initializes the SDKs and moves to login or
 * the main screen. Without it, a consent popup appears; refusing leads to a second popup that
 * either returns to consent or closes the activity. shownPop tracks the last popup shown so focus
 * changes do not stack copies.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;
import com.norsaza.passengershortcut.utils.tts.AliTTS;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;

/**
 * Description: start 闪屏页 首屏
 */
public class StartActivity extends AppCompatActivity {
    /** The consent or refusal popup last shown. */
    private PopupWindow shownPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    /**
     * Runs on each focus gain, not only at launch, but shows no popup while one is open. The
     * popups need an attached window for showAtLocation, which onCreate cannot guarantee.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            // The flag is read from the APP store and is written only when the consent button is
            // tapped.
            if(MMKVUtil.getInstance(Tags.MMKVTags.APP).getBoolean(Tags.MMKVTags.APP_AGREEMENT_PASS)) {
                initSDKAndRouter();
            } else if (shownPop == null || !shownPop.isShowing()) {
                showSecretProtectPop();
            }
        }
    }

    private void showSecretProtectPop() {

        View pDialogView = LayoutInflater.from(this).inflate(R.layout.pop_secret_protect_tip, null);
        TextView tvPopContentDetail = pDialogView.findViewById(R.id.tv_pop_content_detail);
        // The second part of the text is colored. Tapping anywhere on this text view opens the
        // agreement page in a web view activity.
        SpanUtils.with(tvPopContentDetail)
                .append("详细规则查看请点击").append("《用户协议与隐私政策》")
                .setForegroundColor(ContextCompat.getColor(this, R.color.login_one_login_btn))
                .create();
        tvPopContentDetail.setOnClickListener(view -> {

                    Router.newIntent(this)
                            .to(AuthWebVeiwActivity.class)
                            .putString("url", "https://agreement.example/index.html")
                            .launch();
                }
        );
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(pDialogView);
        // Touches outside do not dismiss the popup, so the user must leave it through one of its
        // buttons.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);

        pDialogView.findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
            initSDKAndRouter();
            // The flag is stored only after initSDKAndRouter has launched the next activity and
            // called finish, so the next launch skips the popup.
            MMKVUtil.getInstance(Tags.MMKVTags.APP).put(Tags.MMKVTags.APP_AGREEMENT_PASS, true);
            popupWindow.dismiss();
        });
        pDialogView.findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(v -> {
            // The refusal popup is shown before this one is dismissed, so one popup is always on
            // screen.
            showRefusePop();
            popupWindow.dismiss();
        });
        // Recorded before showing, so the check in onWindowFocusChanged sees the current popup.
        shownPop = popupWindow;
        popupWindow.showAtLocation(pDialogView, Gravity.CENTER, 0, 0);
    }

    private void showRefusePop() {
        View pDialogView = LayoutInflater.from(this).inflate(R.layout.pop_secret_protect_refuse_tip, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(pDialogView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);

        pDialogView.findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
            // The first button brings back the consent popup; the second closes the activity.
            showSecretProtectPop();
            popupWindow.dismiss();
        });
        pDialogView.findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(v -> {
            finish();
            popupWindow.dismiss();
        });
        shownPop = popupWindow;
        popupWindow.showAtLocation(pDialogView, Gravity.CENTER, 0, 0);
    }

    /**
     * The libraries are initialized only here, after consent. Then a null or empty stored token
     * sends the user to LoginActivity; any other token sends them to MainActivity.
     */
    private void initSDKAndRouter() {

        //初始化sdk

        // 阿里语音播报
        AliTTS.init();

        // RxHttp
        RxHttpHelper.initRxHttp();

        // 初始化百度地图
        SDKInitializer.initialize(getApplication());

        // 跳转
        if (TextUtils.isEmpty(MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_TOKEN)))
            Router.newIntent(this).to(LoginActivity.class).launch();
        else Router.newIntent(this).to(MainActivity.class).launch();
        // Finishing removes the launch screen, so pressing back on the next screen does not return
        // here.
        finish();
    }


}
