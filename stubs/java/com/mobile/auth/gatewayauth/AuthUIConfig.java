/*
 * Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: the
 * login page's look. The stand-in page is the registered custom layout only, so it keeps only the
 * status bar values (colour, UI flag, light colour); the other setters are accepted and do nothing.
 */
package com.mobile.auth.gatewayauth;

import android.os.Bundle;

/**
 * Unlike the Aliyun SDK, which draws its own login page from these settings (number, slogan,
 * button, privacy links), this stub's page is the custom layout alone, and PhoneNumberAuthHelper
 * reads only the three stored keys to style the dialog's status bar.
 */
public class AuthUIConfig {

    final Bundle values;

    private AuthUIConfig(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle v = new Bundle();

        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSizeDp(int size) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setLogBtnBackgroundPath(String name) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnTextSizeDp(int size) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setUncheckedImgPath(String name) { return this; }
        public Builder setCheckedImgPath(String name) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setCheckboxHidden(boolean hidden) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setWebNavTextColor(int color) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setStatusBarColor(int color) { v.putInt("statusBarColor", color); return this; }
        public Builder setStatusBarUIFlag(int flag) { v.putInt("statusBarUIFlag", flag); return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setLightColor(boolean light) { v.putBoolean("lightColor", light); return this; }
        public Builder setScreenOrientation(int orientation) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig(new Bundle(v));
        }
    }
}
