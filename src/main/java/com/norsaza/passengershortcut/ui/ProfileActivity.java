/*
 * Shows the account profile screen: masked phone number, current balance, and entries for
 * recharge, fee list, ride list, customer service, the agreement page and logout. initData fills
 * the fixed parts once. onResume asks the PProfile presenter for customer data each time the
 * screen returns, and the presenter answers through setCustomerInfo.
 */
package com.norsaza.passengershortcut.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.presenter.PProfile;
import com.norsaza.passengershortcut.ui.viewer.VProfile;
import com.norsaza.passengershortcut.utils.CommonUtil;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;

public class ProfileActivity extends XActivity<PProfile> implements VProfile {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_saving)
    TextView tvSaving;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar icons, with cl_top_part padded so the top bar sits below the status bar
        // instead of under it.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.cl_top_part).init();

        tvTitle.setText(R.string.profile);
        // The stored account mobile is shown only after replaceByStar has rewritten it.
        tvMobile.setText(CommonUtil.replaceByStar(MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_MOBILE)));

        // SpanUtils applies the colour to the last appended text, so the whole agreement title
        // takes the login button colour.
        SpanUtils.with(tvAgreement)
                .append("《用户协议与隐私政策》")
                .setForegroundColor(ContextCompat.getColor(this,R.color.login_one_login_btn))
                .create();
    }

    @Override
    public PProfile newP() {
        return new PProfile();
    }

    @Override
    protected void onResume() {

        // Running this on every resume rather than in initData reloads the balance whenever a
        // screen opened from here, such as recharge, closes.
        super.onResume();
        //刷新一下金额
        getP().getCustomerInfo();
    }

    @OnClick({R.id.title_back, R.id.rtv_recharge_btn, R.id.tv_agree, R.id.tv_agreement, R.id.rl_fee_list
            ,R.id.rl_ride_list,R.id.rl_contact,R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Router.newIntent(this).to(AuthWebVeiwActivity.class)
                        .putString("url", "https://app.ridehail.example/static/agreement_passengerShortcut/index.html").launch();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.rtv_recharge_btn:
                Router.newIntent(this).to(RechargeActivity.class).launch();
                break;
            case R.id.rl_fee_list:
                Router.newIntent(this).to(FeeListActivity.class).launch();
                break;
            case R.id.rl_ride_list:
                Router.newIntent(this).to(RideListActivity.class).launch();
                break;
            case R.id.rl_contact:
                CommonUtil.callCustomerService(ProfileActivity.this);
                break;
            // The presenter's logout runs first. LoginActivity then starts with CLEAR_TASK plus
            // NEW_TASK, which empties the task so Back cannot return to this or any earlier
            // screen.
            case R.id.rl_logout:
                getP().logout();
                Router.newIntent(this).to(LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK)
                        .launch();
                break;
        }
    }

    /**
     * Builds text like "余额 12.50 元" in which only the amount is 28dp and bold, because SpanUtils
     * styles apply to the most recent append. dp2px converts 28dp to pixels, and false marks that
     * size as pixels.
     */
    @Override
    public void setCustomerInfo(ResBody.Customer customer) {

        SpanUtils.with(tvSaving)
                .append("余额 ")
                .append(customer.amount)
                .setFontSize(SizeUtils.dp2px(28), false)
                .setBold()
                .append(" 元")
                .create();
    }
}
