/*
 * Connects AddAddressActivity's annotated fields and its click handler to the views in its layout,
 * and later disconnects them. The constructor looks up each required view by id and assigns it to
 * the activity's package-visible field. It then routes clicks on the back button, the place-name
 * row and the submit button to onViewClicked through debouncing listeners, and keeps each of those
 * views in its own field here. unbind may run only once: it nulls the activity's fields and
 * detaches and drops the clickable views.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View view7f080233;
    private View view7f0801b1;
    private View view7f0801be;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // The one-argument form binds against the activity's window decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etAddressTitle = Utils.findRequiredViewAsType(source, R.id.et_address_title, "field 'etAddressTitle'", EditText.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressTagTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tag_tip, "field 'tvAddressTagTip'", TextView.class);
        target.flAddressTags = Utils.findRequiredViewAsType(source, R.id.fl_address_tags, "field 'flAddressTags'", QMUIFloatLayout.class);
        // Click-only views are not stored on the activity; the binding keeps them here so unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f080233 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // near-simultaneous double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address_name, "method 'onViewClicked'");
        view7f0801b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_add_address, "method 'onViewClicked'");
        view7f0801be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // target also serves as the bound flag: it is cleared next, so a second unbind throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etAddressTitle = null;
        target.tvAddressName = null;
        target.tvAddressTagTip = null;
        target.flAddressTags = null;

        // Removing each listener before dropping the reference stops the view from holding the
        // activity through the anonymous listener.
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
    }
}
