/*
 * Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: the
 * login page's look. The stand-in page is the registered custom layout only, so of these values
 * it applies the status bar ones (colour, UI flag, light colour); the others are kept as set.
 */
package com.mobile.auth.gatewayauth;

import android.os.Bundle;

public class AuthUIConfig {

    final Bundle values;

    private AuthUIConfig(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle v = new Bundle();

        public Builder setNumberColor(int color) { v.putInt("numberColor", color); return this; }
        public Builder setNumberSizeDp(int size) { v.putInt("numberSizeDp", size); return this; }
        public Builder setSloganTextColor(int color) { v.putInt("sloganTextColor", color); return this; }
        public Builder setSloganTextSizeDp(int size) { v.putInt("sloganTextSizeDp", size); return this; }
        public Builder setSloganOffsetY(int y) { v.putInt("sloganOffsetY", y); return this; }
        public Builder setLogBtnBackgroundPath(String name) { v.putString("logBtnBackgroundPath", name); return this; }
        public Builder setLogBtnWidth(int width) { v.putInt("logBtnWidth", width); return this; }
        public Builder setLogBtnHeight(int height) { v.putInt("logBtnHeight", height); return this; }
        public Builder setLogBtnText(String text) { v.putString("logBtnText", text); return this; }
        public Builder setLogBtnTextColor(int color) { v.putInt("logBtnTextColor", color); return this; }
        public Builder setLogBtnTextSizeDp(int size) { v.putInt("logBtnTextSizeDp", size); return this; }
        public Builder setAppPrivacyOne(String name, String url) {
            v.putString("appPrivacyOneName", name);
            v.putString("appPrivacyOneUrl", url);
            return this;
        }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            v.putInt("appPrivacyBaseColor", baseColor);
            v.putInt("appPrivacyLinkColor", linkColor);
            return this;
        }
        public Builder setUncheckedImgPath(String name) { v.putString("uncheckedImgPath", name); return this; }
        public Builder setCheckedImgPath(String name) { v.putString("checkedImgPath", name); return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { v.putString("vendorPrivacyPrefix", prefix); return this; }
        public Builder setVendorPrivacySuffix(String suffix) { v.putString("vendorPrivacySuffix", suffix); return this; }
        public Builder setPrivacyState(boolean checked) { v.putBoolean("privacyState", checked); return this; }
        public Builder setCheckboxHidden(boolean hidden) { v.putBoolean("checkboxHidden", hidden); return this; }
        public Builder setWebViewStatusBarColor(int color) { v.putInt("webViewStatusBarColor", color); return this; }
        public Builder setWebNavColor(int color) { v.putInt("webNavColor", color); return this; }
        public Builder setWebNavTextColor(int color) { v.putInt("webNavTextColor", color); return this; }
        public Builder setNavHidden(boolean hidden) { v.putBoolean("navHidden", hidden); return this; }
        public Builder setStatusBarColor(int color) { v.putInt("statusBarColor", color); return this; }
        public Builder setStatusBarUIFlag(int flag) { v.putInt("statusBarUIFlag", flag); return this; }
        public Builder setSwitchAccHidden(boolean hidden) { v.putBoolean("switchAccHidden", hidden); return this; }
        public Builder setLightColor(boolean light) { v.putBoolean("lightColor", light); return this; }
        public Builder setScreenOrientation(int orientation) { v.putInt("screenOrientation", orientation); return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig(new Bundle(v));
        }
    }
}
