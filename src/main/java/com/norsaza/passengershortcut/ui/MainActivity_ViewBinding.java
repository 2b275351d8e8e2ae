/*
 * Binds the main screen's views into fields of a MainActivity, routes their clicks to it, and
 * undoes both on request. The constructor looks up each id under a source view and fills the
 * activity's fields. Each clickable view gets a debouncing listener that forwards to the
 * activity's onViewClicked, and the view is kept in a private field. All ten clickable views share
 * that one handler, so the activity tells them apart by the clicked view's id. unbind may run
 * once, after construction; it nulls the activity's fields, detaches every listener and drops the
 * stored views.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.ui.widget.WaveView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set by the constructor and cleared first in unbind, so null here
     * means the bindings were already released.
     */
    private MainActivity target;

    /**
     * Each of these ten fields keeps one view that got a click listener. Two of these views have
     * no activity field, so this is the only reference unbind has for detaching them.
     */
    private View view7f08011f;
    private View view7f08024d;
    private View view7f080259;
    private View view7f080124;
    private View view7f0801c9;
    private View view7f0801ce;
    private View view7f0801c6;
    private View view7f0801a5;
    private View view7f0801c7;
    private View view7f0801c8;

    /**
     * Searches the window's decor view, so ids anywhere in the activity's content are reachable.
     * The layout must already be set on the window, or the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with the given field or method description when the id is missing
     * from source, and castView fails when the view is not of the named class. A layout change
     * that drops or retypes one of these views therefore breaks here, not later as a null field.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.rtvSaveAmount = Utils.findRequiredViewAsType(source, R.id.rtv_save_amount, "field 'rtvSaveAmount'", RTextView.class);
        // Reused local holding the latest clickable view. It is copied into its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_profile_icon, "field 'llProfileIcon' and method 'onViewClicked'");
        target.llProfileIcon = Utils.castView(view, R.id.ll_profile_icon, "field 'llProfileIcon'", LinearLayout.class);
        view7f08011f = view;
        // The anonymous listener captures target, so while it is attached the view keeps the
        // activity reachable until unbind removes it. The debouncing base class ignores a repeat
        // click that arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a click handler need no stored reference, because unbind only has to
        // null the activity field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onViewClicked'");
        target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
        view7f080259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTtsPop = Utils.findRequiredViewAsType(source, R.id.tv_tts_pop, "field 'tvTtsPop'", TextView.class);
        target.llBeforeRideStart = Utils.findRequiredViewAsType(source, R.id.ll_before_ride_start, "field 'llBeforeRideStart'", LinearLayout.class);
        target.tvTaxiPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxi_plate_number, "field 'tvTaxiPlateNumber'", TextView.class);
        target.llAfterRideStart = Utils.findRequiredViewAsType(source, R.id.ll_after_ride_start, "field 'llAfterRideStart'", LinearLayout.class);
        target.tvMiddleTipText = Utils.findRequiredViewAsType(source, R.id.tv_middle_tip_text, "field 'tvMiddleTipText'", TextView.class);
        target.tvRideOptionText = Utils.findRequiredViewAsType(source, R.id.tv_ride_option_text, "field 'tvRideOptionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ride_option, "field 'llRideOption' and method 'onViewClicked'");
        target.llRideOption = Utils.castView(view, R.id.ll_ride_option, "field 'llRideOption'", LinearLayout.class);
        view7f080124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_pay_btn, "field 'rtvPayBtn' and method 'onViewClicked'");
        target.rtvPayBtn = Utils.castView(view, R.id.rtv_pay_btn, "field 'rtvPayBtn'", RTextView.class);
        view7f0801c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
        target.ivInRideBottom = Utils.findRequiredViewAsType(source, R.id.iv_in_ride_bottom, "field 'ivInRideBottom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rtv_tts_btn, "field 'rtvTtsBtn' and method 'onViewClicked'");
        target.rtvTtsBtn = Utils.castView(view, R.id.rtv_tts_btn, "field 'rtvTtsBtn'", RTextView.class);
        view7f0801ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_locate_btn, "field 'rtvLocateBtn' and method 'onViewClicked'");
        target.rtvLocateBtn = Utils.castView(view, R.id.rtv_locate_btn, "field 'rtvLocateBtn'", RTextView.class);
        view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field names here do not follow their ids, for example tvMainCallBtnTitle is bound to
        // tv_main_bottom_btn_title and qrlMainCallBtn to qrl_main_bottom_btn. Renaming either
        // side must keep this mapping intact.
        target.tvMainCallBtnTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_btn_title, "field 'tvMainCallBtnTitle'", TextView.class);
        target.tvMainCallBtnTip = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_btn_tip, "field 'tvMainCallBtnTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qrl_main_bottom_btn, "field 'qrlMainCallBtn' and method 'onViewClicked'");
        target.qrlMainCallBtn = Utils.castView(view, R.id.qrl_main_bottom_btn, "field 'qrlMainCallBtn'", QMUIRelativeLayout.class);
        view7f0801a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMainBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom_btn, "field 'llMainBottomBtn'", LinearLayout.class);
        target.wvWaving = Utils.findRequiredViewAsType(source, R.id.wv_waving, "field 'wvWaving'", WaveView.class);
        // Only the method is requested here, so there is no castView and the view's class does not
        // matter to this binding.
        view = Utils.findRequiredView(source, R.id.rtv_main_btn_110, "method 'onViewClicked'");
        view7f0801c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_main_btn_contact, "method 'onViewClicked'");
        view7f0801c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target was already set to null. The
     * activity must not use its bound fields after this returns.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields the activity declares are nulled. The two click-only views have nothing to
        // clear on the activity.
        target.rtvSaveAmount = null;
        target.llProfileIcon = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvOption = null;
        target.tvTtsPop = null;
        target.llBeforeRideStart = null;
        target.tvTaxiPlateNumber = null;
        target.llAfterRideStart = null;
        target.tvMiddleTipText = null;
        target.tvRideOptionText = null;
        target.llRideOption = null;
        target.tvPayTip = null;
        target.tvPayAmount = null;
        target.rtvPayBtn = null;
        target.llPayInfo = null;
        target.ivInRideBottom = null;
        target.rtvTtsBtn = null;
        target.rtvLocateBtn = null;
        target.tvMainCallBtnTitle = null;
        target.tvMainCallBtnTip = null;
        target.qrlMainCallBtn = null;
        target.llMainBottomBtn = null;
        target.wvWaving = null;

        // Removing the listeners releases each view's hold on the activity captured by its
        // listener. Nulling the field afterwards lets this binder drop the view too.
        view7f08011f.setOnClickListener(null);
        view7f08011f = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
        view7f080259.setOnClickListener(null);
        view7f080259 = null;
        view7f080124.setOnClickListener(null);
        view7f080124 = null;
        view7f0801c9.setOnClickListener(null);
        view7f0801c9 = null;
        view7f0801ce.setOnClickListener(null);
        view7f0801ce = null;
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f0801a5.setOnClickListener(null);
        view7f0801a5 = null;
        view7f0801c7.setOnClickListener(null);
        view7f0801c7 = null;
        view7f0801c8.setOnClickListener(null);
        view7f0801c8 = null;
    }
}
