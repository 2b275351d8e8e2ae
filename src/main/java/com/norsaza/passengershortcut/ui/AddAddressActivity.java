/*
 * Builds one saved address from a place the user picks and a title the user types or takes from a
 * suggested tag, then hands it to the presenter to save. The two public setters fill the screen:
 * setAddressTags renders the suggestions and setPoiInfo shows the place name and builds the
 * pending UsualAddress kept in address. Submit is accepted only when the place name, the title and
 * that object are all present. The title typed at submit time is written onto the object last, so
 * it overrides the title the object was built with.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.presenter.PAddAddress;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.List;

public class AddAddressActivity extends XActivity<PAddAddress> {

    /**
     * Pending address; it stays null until setPoiInfo runs, and submit refuses to proceed while it
     * is null.
     */
    UsualAddress address;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_address_title)
    EditText etAddressTitle;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.fl_address_tags)
    QMUIFloatLayout flAddressTags;
    @BindView(R.id.tv_address_tag_tip)
    TextView tvAddressTagTip;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_bar).init();

        title.setText(R.string.address);

        // Asks for the suggested title tags as soon as the screen opens.
        getP().getAddressTags();
    }

    @Override
    public PAddAddress newP() {
        return new PAddAddress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @OnClick({R.id.title_back, R.id.rl_address_name, R.id.rtv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_address_name:
                // The picker is launched without a request code and this class reads no activity
                // result, so the chosen place reaches this screen only through setPoiInfo.
                Router.newIntent(this).to(ChoosePoiActivity.class).launch();
                break;
            case R.id.rtv_add_address:
                // address has to be checked too, because setTitle below dereferences it.
                if (TextUtils.isEmpty(tvAddressName.getText()) || TextUtils.isEmpty(etAddressTitle.getText()) || address == null) {
                    ToastUtils.showShort("请完善地址信息");
                    return;
                }
                // Re-applies the current title so edits made after picking the place are kept. For
                // example, if the user picks a place with the title empty and then types a name,
                // that name is still the one saved.
                address.setTitle(etAddressTitle.getText().toString());
                getP().addAddress(address);
                break;
        }
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        // With an empty title the one-argument constructor is used; otherwise the current text is
        // passed in. Picking another place replaces the object and keeps only the text in the
        // title field at that moment.
        if (TextUtils.isEmpty(etAddressTitle.getText())) {
            address = new UsualAddress(poiInfo);
        } else {
            address = new UsualAddress(etAddressTitle.getText().toString(), poiInfo);
        }
        tvAddressName.setText(poiInfo.name);
    }

    public void setAddressTags(List<String> tags) {
        // A null or empty list hides both the tip and the tag layout.
        if (tags == null || tags.size() <= 0) {
            tvAddressTagTip.setVisibility(View.GONE);
            flAddressTags.setVisibility(View.GONE);
            return;
        }

        tvAddressTagTip.setVisibility(View.VISIBLE);
        flAddressTags.setVisibility(View.VISIBLE);

        // Each tag is appended after any views the layout already holds.
        for (String tag : tags) {
            TextView tagTv = new TextView(this);
            // 6 dp converted to pixels for the screen density, for example 18 px at density 3.
            int padding = SizeUtils.dp2px(6f);
            tagTv.setPadding(padding, padding, padding, padding);

            tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagTv.setTextColor(ContextCompat.getColor(this, R.color.text_light));
            tagTv.setText(tag);
            tagTv.setBackgroundResource(R.drawable.bg_setting_address_float_list_item);
            tagTv.setMaxLines(1);
            tagTv.setSingleLine(true);

            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag replaces the title text and moves the cursor to its end.
                    etAddressTitle.setText(tag);
                    etAddressTitle.setSelection(tag.length());
                }
            });

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flAddressTags.addView(tagTv, params);
        }
    }

}
