/*
 * Shows the settings screen: the app version, saved addresses as chips, and the close contact,
 * with rows that open the address and contact editors. On every onResume the presenter is asked
 * for the addresses and the contact. It answers through setAddressFloatList and setCloser, so
 * changes made in the opened screens appear when the user returns.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.presenter.PSetting;
import com.norsaza.passengershortcut.ui.viewer.VSetting;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class SettingActivity extends XActivity<PSetting> implements VSetting {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.title_option) LinearLayout titleOption;
  @BindView(R.id.tv_version) TextView tvVersion;
  @BindView(R.id.fl_address_list) QMUIFloatLayout flAddressList;
  @BindView(R.id.tv_address_tip) TextView tvAddressTip;
  @BindView(R.id.rtv_closer_tip) RTextView rtvCloserTip;

  @Override public int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override public void initData(Bundle savedInstanceState) {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .titleBar(R.id.title_bar)
        .init();

    title.setText(R.string.setting);
    titleOption.setVisibility(View.GONE);
    // Joins the version name and code; for example, name 1.2 and code 7 give "v1.2.7".
    tvVersion.setText("v" + AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode());

  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground, not just once as initData does.
    getP().getAddressList();
    getP().getCloser();
  }

  @Override public PSetting newP() {
    return  new PSetting();
  }


  /**
   * One handler serves four rows, told apart by view id. Any other id falls to the default case
   * and does nothing.
   */
  @OnClick({R.id.title_back, R.id.rl_address, R.id.rl_closer, R.id.rl_version})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.rl_address:
        Router.newIntent(this).to(AddressListActivity.class).launch();
        break;
      case R.id.rl_closer:
        Router.newIntent(this).to(AddCloserActivity.class).launch();
        break;
      case R.id.rl_version:
        // The version row only shows a fixed short toast; no version check is made.
        ToastUtils.showShort("已是最新版本");
        break;
      default:
        break;
    }
  }

  @Override
  public void setAddressFloatList(List<UsualAddress> addressList) {
    // A non-empty list shows the chips and hides the tip; null or an empty list hides the float
    // layout and shows the tip.
    if (addressList != null && !addressList.isEmpty()) {
      tvAddressTip.setVisibility(View.GONE);
      flAddressList.setVisibility(View.VISIBLE);
      // Old chips are removed first, because this runs after every onResume and would otherwise
      // add duplicates.
      flAddressList.removeAllViews();
      for (UsualAddress address : addressList) {
        TextView tv = new TextView(this);
        // Each chip gets 4 dp of padding on all sides, 14 sp text and a single line, so long
        // titles do not wrap.
        int tvPadding = SizeUtils.dp2px(4);
        tv.setPadding(tvPadding, tvPadding, tvPadding, tvPadding);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_light));
        tv.setText(address.getTitle());
        tv.setBackgroundResource(R.drawable.bg_setting_address_float_list_item);
        tv.setMaxLines(1);
        tv.setSingleLine(true);
        // Wrap-content sizing lets each chip take only the width of its text inside the float
        // layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flAddressList.addView(tv, layoutParams);
      }

    } else {
      flAddressList.setVisibility(View.GONE);
      tvAddressTip.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setCloser(CloserContact closer) {
    // The nickname replaces the tip text and the view is enabled. Nothing in this class disables
    // it again.
    rtvCloserTip.setEnabled(true);
    rtvCloserTip.setText(closer.getNickname());
  }
}
