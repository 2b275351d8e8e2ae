/*
 * Connects AddressListActivity's annotated fields and its click handler to the layout, and later
 * disconnects them. The title option row and the add button are both fields on the activity and
 * clickable, so each is looked up once, cast to its field type and given a debouncing listener.
 * The back view is click-only and is held only here. unbind may run once: it nulls the five
 * activity fields, then detaches and drops the three clickable views.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.ruffian.library.widget.RTextView;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View view7f080236;
    private View view7f0801be;
    private View view7f080233;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a LinearLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.title_option, "field 'titleOption' and method 'onViewClicked'");
        target.titleOption = Utils.castView(view, R.id.title_option, "field 'titleOption'", LinearLayout.class);
        view7f080236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is only assigned to its field; it gets no click listener here.
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rtv_add_address, "field 'rtvAddAddress' and method 'onViewClicked'");
        // The add button is cast to RTextView, the type the activity declares for the field.
        target.rtvAddAddress = Utils.castView(view, R.id.rtv_add_address, "field 'rtvAddAddress'", RTextView.class);
        view7f0801be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is not stored on the activity, only here.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f080233 = view;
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
        AddressListActivity target = this.target;
        // A cleared target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.option = null;
        target.titleOption = null;
        target.rvAddress = null;
        target.rtvAddAddress = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity through the listeners.
        view7f080236.setOnClickListener(null);
        view7f080236 = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
    }
}
