package com.norsaza.passengershortcut.ui.viewer;

import com.norsaza.passengershortcut.model.ResBody;

/**
 * What PVerify hands to the verification-code screen.
 */
public interface VVerify {
    void loginSuccess(ResBody.Login response);

    /**
     * Takes the envelope code of a refused login: 401 wrong code, 406 restricted account.
     */
    void setErrorTips(int code);
}
