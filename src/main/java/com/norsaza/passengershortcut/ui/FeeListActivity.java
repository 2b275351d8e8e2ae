/*
 * Shows the user's fee history in a paged list filled by PFeeList. initData styles the status bar
 * and sets the title. It then routes both the swipe gesture and the recycler's refresh and
 * load-more events to the presenter, and finally asks for the first page. Each answer arrives in
 * setFeeItems, which appends rows and sets the recycler's paging state.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.presenter.PFeeList;
import com.norsaza.passengershortcut.ui.adapter.FeeListAdapter;
import com.norsaza.passengershortcut.ui.viewer.VFeeList;
import com.norsaza.passengershortcut.ui.widget.ListLoadMoreFooter;

import java.util.List;

/**
 * Paged fee history, made like RideListActivity (and on its layout); the presenter returns each
 * batch through setFeeItems, which only appends.
 */
public class FeeListActivity extends XActivity<PFeeList> implements VFeeList {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.srl) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.xrv) XRecyclerView recyclerView;

    private FeeListAdapter mAdapter;

    @Override public int getLayoutId() {
        // The layout is shared, so it must keep the ids srl, xrv, title, title_bar and title_back,
        // which the binding and ImmersionBar require.
        return R.layout.activity_ride_list;
    }

    @Override public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.title_bar)
                .init();
        title.setText(R.string.fee_list);

        // Swiping takes the recycler's own refresh path.
        swipeRefreshLayout.setOnRefreshListener(() -> recyclerView.onRefresh());
        mAdapter = new FeeListAdapter(this);
        recyclerView.verticalLayoutManager(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override public void onRefresh() {
                // The presenter gets true for a refresh and for the first load, and false for a
                // further page.
                getP().getFeeList(true);
                // setFeeItems appends, so the old rows are dropped here.
                mAdapter.clearData();
                // The spinner is stopped at once, not when data arrives, so it only marks the
                // swipe itself.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override public void onLoadMore(int page) {
                getP().getFeeList(false);
            }
        });
        recyclerView.loadMoreFooterView(new ListLoadMoreFooter(this));
        recyclerView.setRefreshEnabled(true);

        // This runs after the adapter and listeners are in place, so the first answer has
        // somewhere to go.
        getP().getFeeList(true);
    }

    @Override public PFeeList newP() {
        return new PFeeList();
    }

    /**
     * The back arrow just closes the screen, with nothing saved.
     */
    @OnClick(R.id.title_back) public void onViewClicked() {
        finish();
    }

    @Override
    public void setFeeItems(List<ResBody.FeeItem> feeItems) {
        // As in RideListActivity: a non-empty batch leaves a further page to load, an empty one
        // ends the list.
        if (feeItems != null && feeItems.size() > 0) {
            // For example, a batch of 10 items sets page 1 of 2, so scrolling to the end calls
            // onLoadMore again; an empty batch sets 0 of 0.
            recyclerView.setPage(1, 2);
            mAdapter.addData(feeItems);
        } else {
            recyclerView.setPage(0, 0);
        }
    }
}
