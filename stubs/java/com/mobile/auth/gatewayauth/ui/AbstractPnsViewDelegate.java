/* Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: the hook that wires up a custom login page. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    /** Called by PhoneNumberAuthHelper once the custom layout is inflated. */
    public abstract void onViewCreated(View view);

    /** Looks inside the custom page; null before the page is shown. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Set by PhoneNumberAuthHelper before onViewCreated. */
    public void setRootView(View view) {
        rootView = view;
    }
}
