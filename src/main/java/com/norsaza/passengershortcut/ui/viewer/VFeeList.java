package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.ResBody;

import java.util.List;

/**
 * What PFeeList shows on the fee history screen.
 */
public interface VFeeList {
    /**
     * One page of fee items, appended to those already shown.
     */
    void setFeeItems(List<ResBody.FeeItem> feeItems);
}
