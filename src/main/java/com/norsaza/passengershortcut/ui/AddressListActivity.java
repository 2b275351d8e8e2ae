/*
 * Lists the user's saved addresses, switches a delete mode on and off, and opens the add screen
 * while fewer than ten addresses exist. The list is fetched again on every onResume, and
 * setAddressList replaces the adapter contents, so coming back from the add screen shows the fresh
 * list. When the screen is opened with mode 1, tapping an address posts it as a sticky
 * EventAddressChoose and closes the screen. isDelete drives three things together: the adapter's
 * option flag, the title option label and whether the add button is visible.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.model.events.EventAddressChoose;
import com.norsaza.passengershortcut.presenter.PAddressList;
import com.norsaza.passengershortcut.ui.adapter.AddressListAdapter;
import com.norsaza.passengershortcut.ui.viewer.VAddressList;
import com.norsaza.passengershortcut.utils.Tags;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends XActivity<PAddressList> implements VAddressList {

    /**
     * Read from the intent extra; 0 when the extra is absent, and only 1 changes what a tap does.
     */
    int currentMode;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.option)
    TextView option;
    @BindView(R.id.title_option)
    LinearLayout titleOption;

    /**
     * Delete mode flag, kept in step with adapter.setOption and the option label.
     */
    boolean isDelete;
    AddressListAdapter adapter;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.rtv_add_address)
    RTextView rtvAddAddress;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_bar).init();

        currentMode = getIntent().getIntExtra(Tags.IntentTags.ADDRESS_LIST_MODE, 0);
        title.setText(R.string.address);
        titleOption.setVisibility(View.VISIBLE);
        // The label starts as the delete prompt in its accent colour, matching isDelete being
        // false.
        SpanUtils.with(option).append(getResources().getText(R.string.address_delete))
                .setForegroundColor(ContextCompat.getColor(this, R.color.border_main_btn_110)).create();
        isDelete = false;

        // Rows inflated without their own layout params get full width and wrap height from this
        // override.
        rvAddress.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new AddressListAdapter(this);
        // The adapter starts in step with isDelete.
        adapter.setOption(isDelete);
        rvAddress.setAdapter(adapter);

        adapter.setRecItemClick(new RecyclerItemCallback<UsualAddress, AddressListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UsualAddress model, int tag, AddressListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // A tap on a row with no model is ignored.
                if (model == null) {
                    return;
                }
                // mode 1: the list was opened to pick an address
                if (currentMode == 1) {
                    // Sticky, so a subscriber that registers after this screen closes still
                    // receives the choice; in other modes a tap does nothing here.
                    EventBus.getDefault().postSticky(new EventAddressChoose(model));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after initData.
        getP().getAddressList();
    }

    @Override
    public PAddressList newP() {
        return new PAddressList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void setAddressList(List<UsualAddress> addressList) {
        // Cleared first, so each load replaces the rows instead of adding to them.
        adapter.clearData();
        adapter.addData(addressList);
    }

    @OnClick({R.id.title_back, R.id.title_option, R.id.rtv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_option:
                // Entering delete mode is refused while the list is empty; leaving it is not.
                if (!isDelete && adapter.getItemCount() <= 0) {
                    ToastUtils.showShort("无可删地址");
                    return;
                }
                // The flag flips first. The label then shows the action the next tap will take:
                // the delete prompt when off, cancel when on. The add button is hidden for as long
                // as delete mode lasts.
                isDelete = !isDelete;
                adapter.setOption(isDelete);
                if (!isDelete) {
                    SpanUtils.with(option).append(getResources().getText(R.string.address_delete))
                            .setForegroundColor(ContextCompat.getColor(this, R.color.border_main_btn_110)).create();
                    rtvAddAddress.setVisibility(View.VISIBLE);
                } else {
                    SpanUtils.with(option).append(getResources().getText(R.string.address_delete_cancel))
                            .setForegroundColor(ContextCompat.getColor(this, R.color.text_dark)).create();
                    rtvAddAddress.setVisibility(View.GONE);
                }
                break;
            case R.id.rtv_add_address:
                // The adapter's count from the last load sets the cap: with 10 addresses the add
                // screen is refused, with 9 it opens.
                if (adapter.getItemCount() >= 10) {
                    ToastUtils.showShort("常用地址已满，无法添加，请先删除无用地址");
                    return;
                }
                Router.newIntent(this).to(AddAddressActivity.class).launch();
                break;
        }
    }
}
