/*
 * Binds SettingActivity's six view fields from the window and sends clicks from four views to
 * onViewClicked(View), where the clicked view's id picks the action. unbind detaches the listeners
 * and clears the fields. The activity's fields and handler must keep these names and types.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.ruffian.library.widget.RTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so any later call throws.
   */
  private SettingActivity target;

  /**
   * The four clickable views have no fields in the activity. They are kept here only so unbind can
   * remove their listeners.
   */
  private View titleBackView;

  private View rlAddressView;

  private View rlCloserView;

  private View rlVersionView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleOption = Utils.findRequiredViewAsType(source, R.id.title_option, "field 'titleOption'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.flAddressList = Utils.findRequiredViewAsType(source, R.id.fl_address_list, "field 'flAddressList'", QMUIFloatLayout.class);
    target.tvAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tvAddressTip'", TextView.class);
    target.rtvCloserTip = Utils.findRequiredViewAsType(source, R.id.rtv_closer_tip, "field 'rtvCloserTip'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // Each debounced listener passes the clicked view on, so the switch in onViewClicked sees its
    // id. A second tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_closer, "method 'onViewClicked'");
    rlCloserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a torn-down layout.
    target.title = null;
    target.titleOption = null;
    target.tvVersion = null;
    target.flAddressList = null;
    target.tvAddressTip = null;
    target.rtvCloserTip = null;

    // Listeners are removed before the references are dropped, so no view can still call into the
    // released activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlCloserView.setOnClickListener(null);
    rlCloserView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
  }
}
