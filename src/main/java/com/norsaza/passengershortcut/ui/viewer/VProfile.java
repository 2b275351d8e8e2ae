package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.ResBody;

/**
 * What PProfile shows on the profile screen.
 */
public interface VProfile {
    void setCustomerInfo(ResBody.Customer customer);
}
