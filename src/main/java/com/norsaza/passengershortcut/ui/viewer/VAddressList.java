package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.entity.UsualAddress;

import java.util.List;

/**
 * What PAddressList shows on the usual address screen.
 */
public interface VAddressList {
    void setAddressList(List<UsualAddress> addressList);
}
