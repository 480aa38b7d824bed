/*
 * Stand-in for the WeChat SDK (a sign-in service, not served here): hands out an API that reaches
 * no WeChat, so registering never succeeds.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
