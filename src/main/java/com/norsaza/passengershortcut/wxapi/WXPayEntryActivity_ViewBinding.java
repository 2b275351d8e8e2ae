/*
 * Connects WXPayEntryActivity's view fields and click handlers to a view tree, and can undo that.
 * The constructor looks up each required id, casts it to the field's declared type and stores it
 * on the target. It attaches debouncing click listeners to three ids, each forwarding to
 * onViewClicked, and keeps references to those three views. unbind uses those references to detach
 * the listeners, then clears every field and the target.
 */
package com.norsaza.passengershortcut.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.ruffian.library.widget.RTextView;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private WXPayEntryActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rtvReturnView;

  private View titleBackView;

  private View titleOptionView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with a message naming the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPaySucc = Utils.findRequiredViewAsType(source, R.id.tv_pay_succ, "field 'tvPaySucc'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.llRideInfo = Utils.findRequiredViewAsType(source, R.id.ll_ride_info, "field 'llRideInfo'", LinearLayout.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvRechargeWay = Utils.findRequiredViewAsType(source, R.id.tv_recharge_way, "field 'tvRechargeWay'", TextView.class);
    target.tvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'tvRechargeDate'", TextView.class);
    target.tvRechargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tvRechargeNumber'", TextView.class);
    target.llRechargeInfo = Utils.findRequiredViewAsType(source, R.id.ll_recharge_info, "field 'llRechargeInfo'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.payInfo = Utils.findRequiredViewAsType(source, R.id.pay_info, "field 'payInfo'", QMUILinearLayout.class);
    // rtv_return is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rtv_return, "field 'rtvReturn' and method 'onViewClicked'");
    target.rtvReturn = Utils.castView(view, R.id.rtv_return, "field 'rtvReturn'", RTextView.class);
    rtvReturnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not launch the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back and title_option have no fields on the activity; only their listeners are bound,
    // and they share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_option, "method 'onViewClicked'");
    titleOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind throws instead of silently passing, because the target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPaySucc = null;
    target.tvPlateNumber = null;
    target.tvOrderAmount = null;
    target.tvOrderNumber = null;
    target.tvOrderState = null;
    target.llRideInfo = null;
    target.tvRechargeAmount = null;
    target.tvRechargeWay = null;
    target.tvRechargeDate = null;
    target.tvRechargeNumber = null;
    target.llRechargeInfo = null;
    target.tvResult = null;
    target.payInfo = null;
    target.rtvReturn = null;

    // Removing the listeners releases the anonymous listeners, which keep a reference to the
    // activity.
    rtvReturnView.setOnClickListener(null);
    rtvReturnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleOptionView.setOnClickListener(null);
    titleOptionView = null;
  }
}
