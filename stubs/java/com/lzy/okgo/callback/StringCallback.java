/*
 * Stand-in for the OkGo HTTP library (not served by any registry here): the callback of a request
 * whose reply is read as text. Every method runs on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * The connection failed or the reply was not 2xx; response is null when none came.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * Runs after onSuccess (e null) or onError (s null).
     */
    public void onAfter(String s, Exception e) {
    }
}
