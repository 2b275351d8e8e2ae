/*
 * Binds the title, name and close-icon views of an address row into AddressListAdapter.ViewHolder
 * and releases them in unbind.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddressListAdapter.ViewHolder target;

    public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks the id or the view has another
        // type, so a layout change shows up when a holder is created.
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.ivAddressClose = Utils.findRequiredViewAsType(source, R.id.iv_address_close, "field 'ivAddressClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddressListAdapter.ViewHolder target = this.target;
        // unbind may run only once; the target reference doubles as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddressTitle = null;
        target.tvAddressName = null;
        target.ivAddressClose = null;
    }
}
