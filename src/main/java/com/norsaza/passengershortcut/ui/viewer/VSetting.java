/*
 * Two callbacks fill the settings screen: a list of usual addresses and one closer contact.
 */
package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.model.entity.UsualAddress;

import java.util.List;

/**
 * What PSetting shows on the settings screen.
 */
public interface VSetting {
    void setAddressFloatList(List<UsualAddress> addressList);

    void setCloser(CloserContact closer);
}
