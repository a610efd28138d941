/*
 * Stand-in for the Novate network library (com.tamic.novate; no registry here serves it), with the
 * members the app calls. post() sends a form-urlencoded POST with OkHttp to baseUrl + url and hands the
 * buffered body to the subscriber on the main thread; a non-2xx answer or a failed connection goes to
 * onError.
 */
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Novate {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Map<String, Object> headers;

    private Novate(Builder builder) {
        client = CLIENT.newBuilder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
        baseUrl = HttpUrl.get(builder.baseUrl);
        headers = builder.headers;
    }

    public void post(String url, Map<String, Object> parameters, final BaseSubscriber<ResponseBody> subscriber) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request.Builder request = new Request.Builder().url(baseUrl.resolve(url)).post(form.build());
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            request.header(entry.getKey(), String.valueOf(entry.getValue()));
        }
        subscriber.onStart();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final ResponseBody body;
                try (ResponseBody raw = response.body()) {
                    body = ResponseBody.create(raw.contentType(), raw.bytes());
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code < 200 || code >= 300) {
                            subscriber.onError(new Throwable(new IOException("HTTP " + code), code));
                            return;
                        }
                        subscriber.onNext(body);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public static final class Builder {
        private int connectTimeout = 10;
        private int writeTimeout = 10;
        private int readTimeout = 10;
        private String baseUrl;
        private final Map<String, Object> headers = new HashMap<>();

        public Builder(Context context) {
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public Builder addHeader(Map<String, Object> header) {
            headers.putAll(header);
            return this;
        }

        /**
         * Ignores its argument and logs nothing. In Novate, this switch turns on logging of
         * requests and responses.
         */
        public Builder addLog(boolean log) {
            return this;
        }

        public Novate build() {
            return new Novate(this);
        }
    }
}
