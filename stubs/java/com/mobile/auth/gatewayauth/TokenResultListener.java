/* Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: where the token answer goes (TokenRet JSON), on the main thread. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
