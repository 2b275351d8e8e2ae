/*
 * Fills VerifyActivity's annotated fields with views from its layout. It also routes clicks on the
 * send-SMS text, the contact tip and the back icon to onViewClicked through
 * DebouncingOnClickListener. The constructor must run before the activity touches any bound field.
 * unbind reverses the work, nulling the fields and detaching the three listeners, and may be
 * called only once.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.norsaza.passengershortcut.R;

public class VerifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here marks the bindings as already released.
     */
    private VerifyActivity target;

    /**
     * Kept only so unbind can remove the listener that was attached to each clickable view.
     */
    private View view7f080272;
    private View view7f080250;
    private View view7f080105;

    public VerifyActivity_ViewBinding(VerifyActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
        this.target = target;

        View view;
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.veCode = Utils.findRequiredViewAsType(source, R.id.ve_code, "field 'veCode'", VerifyEditText.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
        view7f080272 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked,
        // which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contract_tip, "field 'tvContactTip' and method 'onViewClicked'");
        target.tvContactTip = Utils.castView(view, R.id.tv_contract_tip, "field 'tvContactTip'", TextView.class);
        view7f080250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field, only a click binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        // A second unbind fails fast instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobile = null;
        target.veCode = null;
        target.tvSendSms = null;
        target.tvErrorTips = null;
        target.tvContactTip = null;

        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f080250.setOnClickListener(null);
        view7f080250 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
    }
}
