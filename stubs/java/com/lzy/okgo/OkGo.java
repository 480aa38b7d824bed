/*
 * Stand-in for the OkGo HTTP library (not served by any registry here): only the members that the
 * app calls, doing real requests through okhttp3.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
