/*
 * Connects a RechargeActivity to its inflated layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and sends clicks from seven views to the activity's
 * onViewClicked(View). unbind later reverses both steps, and it may run only once per binding.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.ruffian.library.widget.RTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields. Setting it to null in unbind also marks
   * the binding as spent.
   */
  private RechargeActivity target;

  /**
   * Each view field holds a clickable view so unbind can detach its listener later. This includes
   * the back button, which has no field in the activity.
   */
  private View rtvBtn1View;

  private View rtvBtn2View;

  private View rtvBtn3View;

  private View rtvBtn4View;

  private View rtvPayBtnView;

  private View tvAgreeView;

  private View titleBackView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another class, ButterKnife throws IllegalStateException
    // naming the quoted field, so the layout and the fields must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The view is found once and used twice: for the field and for the click listener. The quoted
    // text names both, so an error points at either.
    view = Utils.findRequiredView(source, R.id.rtv_btn_1, "field 'rtvBtn1' and method 'onViewClicked'");
    target.rtvBtn1 = Utils.castView(view, R.id.rtv_btn_1, "field 'rtvBtn1'", RTextView.class);
    rtvBtn1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Every listener passes the clicked view, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_2, "field 'rtvBtn2' and method 'onViewClicked'");
    target.rtvBtn2 = Utils.castView(view, R.id.rtv_btn_2, "field 'rtvBtn2'", RTextView.class);
    rtvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_3, "field 'rtvBtn3' and method 'onViewClicked'");
    target.rtvBtn3 = Utils.castView(view, R.id.rtv_btn_3, "field 'rtvBtn3'", RTextView.class);
    rtvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_4, "field 'rtvBtn4' and method 'onViewClicked'");
    target.rtvBtn4 = Utils.castView(view, R.id.rtv_btn_4, "field 'rtvBtn4'", RTextView.class);
    rtvBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_pay_btn, "field 'rtvPayBtn' and method 'onViewClicked'");
    target.rtvPayBtn = Utils.castView(view, R.id.rtv_pay_btn, "field 'rtvPayBtn'", RTextView.class);
    rtvPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is wired for clicks only and gets no activity field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call finds target already null and throws instead of working on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMobile = null;
    target.rtvBtn1 = null;
    target.rtvBtn2 = null;
    target.rtvBtn3 = null;
    target.rtvBtn4 = null;
    target.rtvPayBtn = null;
    target.tvAgree = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    rtvBtn1View.setOnClickListener(null);
    rtvBtn1View = null;
    rtvBtn2View.setOnClickListener(null);
    rtvBtn2View = null;
    rtvBtn3View.setOnClickListener(null);
    rtvBtn3View = null;
    rtvBtn4View.setOnClickListener(null);
    rtvBtn4View = null;
    rtvPayBtnView.setOnClickListener(null);
    rtvPayBtnView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
