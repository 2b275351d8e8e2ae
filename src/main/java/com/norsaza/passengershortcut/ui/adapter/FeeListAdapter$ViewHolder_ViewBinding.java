/*
 * Binds the method, date and amount text views of a fee row into FeeListAdapter.ViewHolder and
 * nulls them in unbind.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;

public class FeeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeeListAdapter.ViewHolder target;

    public FeeListAdapter$ViewHolder_ViewBinding(FeeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not a
        // TextView.
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        FeeListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMethod = null;
        target.tvDate = null;
        target.tvAmount = null;
    }
}
