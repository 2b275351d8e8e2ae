/*
 * Shows and saves one closer contact, made of a nickname and a mobile number. On open it asks the
 * presenter for the stored contact, and setCloser fills both fields from a CloserContact. Submit
 * checks that both fields are filled and that the number has a valid format, then passes the two
 * strings to the presenter.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.presenter.PAddCloser;

public class AddCloserActivity extends XActivity<PAddCloser> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_closer_name)
    EditText etCloserName;
    @BindView(R.id.et_closer_mobile)
    EditText etCloserMobile;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_bar).init();

        title.setText(R.string.closer);

        getP().getCloser();
    }

    @Override
    public PAddCloser newP() {
        return new PAddCloser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_closer;
    }

    /**
     * Overwrites anything already typed; closer must not be null, since both getters are called on
     * it.
     */
    public void setCloser(CloserContact closer) {
        etCloserName.setText(closer.getNickname());
        etCloserMobile.setText(closer.getMobileNumber());
    }

    @OnClick({R.id.title_back, R.id.rtv_add_closer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rtv_add_closer:
                // Emptiness is checked first, so the format check only sees non-empty input.
                if (TextUtils.isEmpty(etCloserName.getText()) || TextUtils.isEmpty(etCloserMobile.getText())) {
                    ToastUtils.showShort("请填写完整联系人信息");
                    return;
                }
                // Input that fails the library's simple mobile pattern keeps the screen open with
                // a toast.
                if (!RegexUtils.isMobileSimple(etCloserMobile.getText())) {
                    ToastUtils.showShort("请填写合法手机号");
                    return;
                }
                // No contact object is built here; the presenter receives the raw name and number.
                getP().setCloser(etCloserName.getText().toString(), etCloserMobile.getText().toString());
                break;
        }
    }
}
