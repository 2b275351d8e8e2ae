/*
 * Connects a ProfileActivity to its layout. Five TextView fields are filled from the source view,
 * and eight views get debouncing click listeners that all call the activity's onViewClicked. Views
 * that are only clicked, such as back, recharge and the list rows, get no activity field but are
 * kept here so unbind can detach their listeners. unbind runs once: it nulls the five fields,
 * removes all eight listeners and forgets the views.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this to reject a second call.
     */
    private ProfileActivity target;

    /**
     * One field per clickable view. Six of the eight have no activity field, so these references
     * are what unbind uses to remove listeners.
     */
    private View view7f08024a;
    private View view7f08024b;
    private View view7f080233;
    private View view7f0801ca;
    private View view7f0801b7;
    private View view7f0801b9;
    private View view7f0801b6;
    private View view7f0801b8;

    /**
     * Searches the whole window's decor view, so the activity's content view must be set before
     * this constructor runs.
     */
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvSaving = Utils.findRequiredViewAsType(source, R.id.tv_saving, "field 'tvSaving'", TextView.class);
        View view;
        // A field and a click are both requested for this view. It is found once under a combined
        // description, cast to TextView for the field, and kept uncast for the listener.
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view7f08024a = view;
        // The anonymous listener holds the activity through the captured target until unbind sets
        // the listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only lookup with no cast, so any view class under title_back is accepted.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_recharge_btn, "method 'onViewClicked'");
        view7f0801ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_list, "method 'onViewClicked'");
        view7f0801b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ride_list, "method 'onViewClicked'");
        view7f0801b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onViewClicked'");
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
        view7f0801b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Nulling the fields and removing the listeners
     * leaves neither the activity nor the views holding each other through this binder.
     */
    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMobile = null;
        target.tvSaving = null;
        target.tvAgree = null;
        target.tvAgreement = null;

        view7f08024a.setOnClickListener(null);
        view7f08024a = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
        view7f0801b7.setOnClickListener(null);
        view7f0801b7 = null;
        view7f0801b9.setOnClickListener(null);
        view7f0801b9 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f0801b8.setOnClickListener(null);
        view7f0801b8 = null;
    }
}
