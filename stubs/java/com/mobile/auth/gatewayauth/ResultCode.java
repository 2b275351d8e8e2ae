/* Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: the answer codes it gives. */
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    /** The device has no readable line number. */
    public static final String CODE_NO_NUMBER = "600099";
}
