/*
 * Wires LoginActivity's mobile field and its login button. Taps on the button reach onViewClicked
 * with the tapped view. unbind releases both the field and the listener, and only once.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;

/**
 * Binds LoginActivity's views and click handler to the layout, and releases them in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewLogin;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is used as the search root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        viewLogin = Utils.findRequiredView(source, R.id.rtv_login, "method 'onViewClicked'");
        viewLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, matching onViewClicked's View parameter.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target cleared and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
