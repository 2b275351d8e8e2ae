/*
 * Shows the user's rides in a list with pull-to-refresh and load-more. initData wires the swipe
 * gesture and the XRecyclerView callbacks to the presenter's getRideList, and the presenter
 * answers through setRides, which appends rows and updates paging. The flag is true for the first
 * load and for refreshes, and false for load-more.
 */
package com.norsaza.passengershortcut.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.presenter.PRideList;
import com.norsaza.passengershortcut.ui.adapter.RideListAdapter;
import com.norsaza.passengershortcut.ui.viewer.VRideList;
import com.norsaza.passengershortcut.ui.widget.ListLoadMoreFooter;

import java.util.List;

public class RideListActivity extends XActivity<PRideList> implements VRideList {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.title_option) LinearLayout titleOption;
  @BindView(R.id.srl) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.xrv) XRecyclerView recyclerView;

  private RideListAdapter mAdapter;
  @Override public int getLayoutId() {
    return R.layout.activity_ride_list;
  }

  @Override public void initData(Bundle savedInstanceState) {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .titleBar(R.id.title_bar)
        .init();
    title.setText(R.string.ride_list);

    // Forwards the swipe gesture to the list's own refresh, so both ways of pulling end in the
    // onRefresh callback below.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      recyclerView.onRefresh();
    });
    mAdapter = new RideListAdapter(this);
    recyclerView.verticalLayoutManager(this);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        Log.e("RideListActivity", "onRefresh");
        getP().getRideList(true);
        // Clears the rows so the refreshed result replaces them instead of being added to them.
        // The spinner stops right after the request is made, not when data arrives.
        mAdapter.clearData();
        if (swipeRefreshLayout.isRefreshing())
          swipeRefreshLayout.setRefreshing(false);
      }

      // The page argument is not used; only the false flag is passed on.
      @Override public void onLoadMore(int page) {
        Log.e("RideListActivity", "onLoadMore");
        getP().getRideList(false);
      }
    });
    recyclerView.loadMoreFooterView(new ListLoadMoreFooter(this));
    recyclerView.setRefreshEnabled(true);

    // Starts the first load. The adapter is still empty here, so nothing needs clearing.
    getP().getRideList(true);
  }



  @Override public PRideList newP() {
    return new PRideList();
  }

  @OnClick(R.id.title_back) public void onViewClicked() {
    finish();
  }

  @Override
  public void setRides(List<ResBody.Ride> rides) {
    // setPage(1, 2) reports that a later page exists, so load-more stays available. A null or
    // empty list gives setPage(0, 0), which reports no further page.
    if (rides != null && rides.size() > 0) {
      recyclerView.setPage(1, 2);
      mAdapter.addData(rides);
    } else {
      recyclerView.setPage(0, 0);
    }
  }
}
