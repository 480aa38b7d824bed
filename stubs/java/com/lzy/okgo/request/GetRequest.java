/*
 * Stand-in for the OkGo HTTP library (not served by any registry here): a GET through okhttp3 whose
 * outcome reaches the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * Sends the request. A 2xx reply goes to onSuccess with its body, any other reply or a failed
     * connection to onError; onAfter follows either. A null callback ignores the outcome.
     */
    public void execute(final StringCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, call, response, body, response.isSuccessful()
                            ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(callback, call, response, null, e);
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Call call,
                                final Response response, final String body, final Exception e) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onSuccess(body, call, response);
                    callback.onAfter(body, null);
                } else {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                }
            }
        });
    }
}
