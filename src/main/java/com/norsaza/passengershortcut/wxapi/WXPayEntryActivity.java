/*
 * Shows the outcome of a payment made through the WeChat Open SDK and lets the user leave the
 * screen afterwards. initData reads a JSON PayResult saved in the MMKV PAY store and fills either
 * the ride panel or the recharge panel. It then creates the IWXAPI with the app id saved in the
 * WECHAT store and passes it the launching intent, and the SDK answers through onResp. onResp
 * swaps between the info panel and a failure or cancel message. onNewIntent repeats the handoff
 * for later intents, and onDestroy deletes the saved PayResult so a later launch finds nothing
 * stored.
 */
package com.norsaza.passengershortcut.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.norsaza.passengershortcut.ui.MainActivity;
import com.norsaza.passengershortcut.ui.ProfileActivity;
import com.norsaza.passengershortcut.utils.CommonUtil;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;

public class WXPayEntryActivity extends XActivity implements IWXAPIEventHandler {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_pay_succ)
    TextView tvPaySucc;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_ride_info)
    LinearLayout llRideInfo;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_recharge_way)
    TextView tvRechargeWay;
    @BindView(R.id.tv_recharge_date)
    TextView tvRechargeDate;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.ll_recharge_info)
    LinearLayout llRechargeInfo;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.pay_info)
    QMUILinearLayout payInfo;
    @BindView(R.id.rtv_return)
    RTextView rtvReturn;

    /**
     * Created in initData and reused by onNewIntent, so onNewIntent depends on initData having run
     * first.
     */
    IWXAPI api;
    /**
     * Stays null when nothing was stored; onResp and the back button both check for null before
     * reading the channel.
     */
    PayResult payResult;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.title_bar)
                .init();

        String payResultString = MMKVUtil.getInstance(Tags.MMKVTags.PAY).getString(Tags.MMKVTags.PAY_RESULT_SHOW_INFO);
        // A missing or empty string skips all panel setup, leaving payInfo at its layout
        // visibility and payResult null.
        if (!TextUtils.isEmpty(payResultString)) {
            payResult = GsonUtils.fromJson(payResultString, PayResult.class);
            payInfo.setVisibility(View.VISIBLE);
            // A channel that is neither ride nor recharge still shows payInfo but fills neither
            // sub-panel.
            if (payResult.getChannel() == Enums.PayChannel.ride) {
                title.setText(R.string.payment_result_ride);
                llRechargeInfo.setVisibility(View.GONE);
                llRideInfo.setVisibility(View.VISIBLE);
                tvPlateNumber.setText(payResult.getPlateNumber());
                // The amount is shown as stored, followed by a fixed unit suffix, with no
                // formatting.
                tvOrderAmount.setText(payResult.getAmount() + "元");
                tvOrderNumber.setText(payResult.getNumber());
            } else if (payResult.getChannel() == Enums.PayChannel.recharge) {
                title.setText(R.string.payment_result_recharge);
                llRechargeInfo.setVisibility(View.VISIBLE);
                llRideInfo.setVisibility(View.GONE);
                tvRechargeAmount.setText(payResult.getAmount() + "元");
                tvRechargeWay.setText("微信支付");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The stored date is a string of a long; a non-numeric value makes Long.parseLong
                // throw, and initData fails before the SDK handoff below.
                tvRechargeDate.setText(simpleDateFormat.format(CommonUtil.formatMillis(Long.parseLong(payResult.getDate()))));
                tvRechargeNumber.setText(payResult.getNumber());
            }
        }
        // Runs after payResult is set so the panels and payResult are ready if the SDK delivers
        // onResp while handleIntent is still running.
        api = WXAPIFactory.createWXAPI(this, MMKVUtil.getInstance(Tags.MMKVTags.WECHAT).getString(Tags.MMKVTags.WECHAT_APP_ID));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one, not the
        // launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved result so the next payment screen only shows data that is written
        // again.
        MMKVUtil.getInstance(Tags.MMKVTags.PAY).remove(Tags.MMKVTags.PAY_RESULT_SHOW_INFO);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are only logged; nothing on screen changes.
        Log.e("WXPayEntryActivity", "errCode: " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "errCode: " + resp.errCode + " errStr: " + resp.errStr);
        // View changes are posted to the UI thread so the callback may arrive from any thread.
        runOnUiThread(() -> {
            // On success payInfo is shown even when payResult is null, but the state texts then
            // keep their layout values.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                tvResult.setVisibility(View.GONE);
                payInfo.setVisibility(View.VISIBLE);
                rtvReturn.setVisibility(View.VISIBLE);
                if (payResult != null && payResult.getChannel() == Enums.PayChannel.ride) {
                    tvOrderState.setText("已完成");
                    tvPaySucc.setText("支付成功");
                } else if (payResult != null && payResult.getChannel() == Enums.PayChannel.recharge) {
                    tvOrderState.setText("充值成功");
                    tvPaySucc.setText("充值成功");
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                tvResult.setVisibility(View.VISIBLE);
                payInfo.setVisibility(View.GONE);
                rtvReturn.setVisibility(View.GONE);
                tvResult.setText("支付失败：\nerrCode: " + resp.errCode + " errStr: " + resp.errStr);
                tvOrderState.setText("支付失败");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                tvResult.setVisibility(View.VISIBLE);
                payInfo.setVisibility(View.GONE);
                rtvReturn.setVisibility(View.GONE);
                tvResult.setText("支付取消");
                tvOrderState.setText("支付取消");
            }
        });
    }

    @OnClick({R.id.rtv_return, R.id.title_back, R.id.title_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_return:
                // The return button always goes to MainActivity; FLAG_ACTIVITY_CLEAR_TOP closes
                // any activities above an existing instance.
                Router.newIntent(this)
                        .to(MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .launch();
                break;
            case R.id.title_back:
                // Back depends on the saved channel: ride returns to MainActivity, recharge to
                // ProfileActivity, and no data or another channel just closes this screen.
                if (payResult == null) {
                    finish();
                } else if (payResult.getChannel() == Enums.PayChannel.ride) {
                    Router.newIntent(this)
                            .to(MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .launch();
                } else if (payResult.getChannel() == Enums.PayChannel.recharge) {
                    Router.newIntent(this)
                            .to(ProfileActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .launch();
                } else {
                    finish();
                }
                break;
            case R.id.title_option:
                // The title's option button opens customer service without leaving this screen.
                CommonUtil.callCustomerService(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succ;
    }

    @Override
    public Object newP() {
        // No presenter is used; all logic lives in the activity.
        return null;
    }
}
