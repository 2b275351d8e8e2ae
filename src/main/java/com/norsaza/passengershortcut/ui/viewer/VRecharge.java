package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.ResBody;

import java.util.List;

/**
 * What PRecharge shows on the recharge screen.
 */
public interface VRecharge {
    void setRechargeMoulds(List<ResBody.RechargeMould> rechargeMoulds);

    /**
     * The recharge order is issued and handed to WeChat.
     */
    void rechargeSuccess();
}
