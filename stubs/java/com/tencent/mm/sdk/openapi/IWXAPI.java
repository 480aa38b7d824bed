/*
 * Stand-in for the WeChat SDK (a sign-in service, not served here): only what the app calls.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
