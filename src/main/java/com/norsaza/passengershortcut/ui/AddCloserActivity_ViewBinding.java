/*
 * Connects AddCloserActivity's three annotated fields and its click handler to the layout, and
 * later disconnects them. The constructor assigns the title and the two input fields, then sends
 * clicks on the back and submit views to onViewClicked through debouncing listeners. Those two
 * views are kept only here, so unbind can remove their listeners. unbind may run once; after that,
 * target is null and a second call throws.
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

public class AddCloserActivity_ViewBinding implements Unbinder {
    private AddCloserActivity target;

    private View view7f080233;
    /**
     * Like the back view above it, the submit view is held only so unbind can detach its listener.
     */
    private View view7f0801bf;

    @UiThread
    public AddCloserActivity_ViewBinding(AddCloserActivity target) {
        // Uses the window decor view as the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCloserActivity_ViewBinding(final AddCloserActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etCloserName = Utils.findRequiredViewAsType(source, R.id.et_closer_name, "field 'etCloserName'", EditText.class);
        target.etCloserMobile = Utils.findRequiredViewAsType(source, R.id.et_closer_mobile, "field 'etCloserMobile'", EditText.class);
        // The quoted text names the handler in the exception thrown if the id is absent.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_add_closer, "method 'onViewClicked'");
        view7f0801bf = view;
        // Debouncing means a quick second tap on submit is dropped and does not send the contact
        // twice.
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
        AddCloserActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etCloserName = null;
        target.etCloserMobile = null;

        // Listeners are cleared before the references are dropped, so the views stop holding the
        // activity.
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f0801bf.setOnClickListener(null);
        view7f0801bf = null;
    }
}
