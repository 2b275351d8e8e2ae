/*
 * Lets the user pick one of up to four preset recharge amounts and start payment. initData asks
 * the PRecharge presenter for the presets, which arrive through setRechargeMoulds and fill the
 * buttons. Tapping a preset records its button text in rechargeAmount, and the pay button sends
 * that text to issueRecharge. On success the presenter calls rechargeSuccess, which opens
 * WXPayEntryActivity.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.presenter.PRecharge;
import com.norsaza.passengershortcut.ui.viewer.VRecharge;
import com.norsaza.passengershortcut.utils.CommonUtil;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.wxapi.WXPayEntryActivity;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class RechargeActivity extends XActivity<PRecharge> implements VRecharge {

    /**
     * The amount exactly as shown on the chosen button, for example "50". It stays null until a
     * preset is tapped.
     */
    String rechargeAmount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.rtv_btn_1)
    RTextView rtvBtn1;
    @BindView(R.id.rtv_btn_2)
    RTextView rtvBtn2;
    @BindView(R.id.rtv_btn_3)
    RTextView rtvBtn3;
    @BindView(R.id.rtv_btn_4)
    RTextView rtvBtn4;
    @BindView(R.id.rtv_pay_btn)
    RTextView rtvPayBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.cl_top_part).init();
        tvTitle.setText(R.string.recharge_page);

        tvMobile.setText(CommonUtil.replaceByStar(MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_MOBILE)));

        // Called after the views are bound, because the result is written straight into the four
        // preset buttons.
        getP().getRechargeModel();
    }

    @Override
    public PRecharge newP() {
        return new PRecharge();
    }

    @OnClick({R.id.title_back,R.id.rtv_btn_1, R.id.rtv_btn_2, R.id.rtv_btn_3, R.id.rtv_btn_4, R.id.rtv_pay_btn, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rtv_btn_1:
                changeRechargeAmount(1);
                break;
            case R.id.rtv_btn_2:
                changeRechargeAmount(2);
                break;
            case R.id.rtv_btn_3:
                changeRechargeAmount(3);
                break;
            case R.id.rtv_btn_4:
                changeRechargeAmount(4);
                break;
            case R.id.rtv_pay_btn:
                // TextUtils.isEmpty covers both null (no choice yet) and an empty string, so
                // nothing is sent until a preset is picked. Otherwise a toast asks the user to
                // choose an amount.
                if (!TextUtils.isEmpty(rechargeAmount)) {
                    getP().issueRecharge(rechargeAmount);
                } else {
                    ToastUtils.showShort("请选择充值金额");
                }
                break;
        }
    }

    @Override
    public void setRechargeMoulds(List<ResBody.RechargeMould> rechargeMoulds) {

        // All four buttons are hidden first, so a shorter or empty list leaves none showing stale
        // amounts; INVISIBLE keeps their layout space. Entries after the fourth are ignored.
        rtvBtn1.setVisibility(View.INVISIBLE);
        rtvBtn2.setVisibility(View.INVISIBLE);
        rtvBtn3.setVisibility(View.INVISIBLE);
        rtvBtn4.setVisibility(View.INVISIBLE);
        if (rechargeMoulds != null && rechargeMoulds.size() > 0) {
            for (int i = 0; i < rechargeMoulds.size(); i++) {
                if (i == 0) {
                    rtvBtn1.setVisibility(View.VISIBLE);
                    // A trailing ".0" is cut from the amount's text, so 50.0 shows as 50 while
                    // 50.5 stays 50.5. This same text later becomes the amount sent for recharge.
                    rtvBtn1.setText(String.valueOf(rechargeMoulds.get(i).amount).replaceAll("\\.0$", ""));
                } else if (i == 1) {
                    rtvBtn2.setVisibility(View.VISIBLE);
                    rtvBtn2.setText(String.valueOf(rechargeMoulds.get(i).amount).replaceAll("\\.0$", ""));
                } else if (i == 2) {
                    rtvBtn3.setVisibility(View.VISIBLE);
                    rtvBtn3.setText(String.valueOf(rechargeMoulds.get(i).amount).replaceAll("\\.0$", ""));
                } else if (i == 3) {
                    rtvBtn4.setVisibility(View.VISIBLE);
                    rtvBtn4.setText(String.valueOf(rechargeMoulds.get(i).amount).replaceAll("\\.0$", ""));
                }
            }
        }

    }

    /**
     * Reached only after the presenter has handled issueRecharge successfully; this screen stays
     * underneath the payment result screen.
     */
    @Override
    public void rechargeSuccess() {
        Router.newIntent(this).to(WXPayEntryActivity.class).launch();
    }


    /**
     * The disabled state marks the selection: all four buttons are re-enabled, then only the
     * chosen one is disabled, which also blocks tapping it again. For i = 3, rtvBtn3 is disabled
     * and its text, say "100", becomes rechargeAmount. Any i outside 1 to 4 only clears the
     * selection look and leaves rechargeAmount unchanged.
     */
    private void changeRechargeAmount(int i) {
        rtvBtn1.setEnabled(true);
        rtvBtn2.setEnabled(true);
        rtvBtn3.setEnabled(true);
        rtvBtn4.setEnabled(true);
        if (i == 1) {
            rtvBtn1.setEnabled(false);
            rechargeAmount = rtvBtn1.getText().toString();
        } else if (i == 2) {
            rtvBtn2.setEnabled(false);
            rechargeAmount = rtvBtn2.getText().toString();
        } else if (i == 3) {
            rtvBtn3.setEnabled(false);
            rechargeAmount = rtvBtn3.getText().toString();
        } else if (i == 4) {
            rtvBtn4.setEnabled(false);
            rechargeAmount = rtvBtn4.getText().toString();
        }
    }
}
