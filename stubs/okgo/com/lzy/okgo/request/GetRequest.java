// Stand-in for the OkGo HTTP library: a GET whose params go URL-encoded into the query.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    /** Insertion order; a repeated key replaces its value (isReplace is always true here). */
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    /** A null value is dropped. */
    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public GetRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public GetRequest<T> params(Map<String, String> params, boolean... isReplace) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            params(e.getKey(), e.getValue());
        }
        return this;
    }

    /** Sends the request; the callback is always answered later on the main thread. */
    public void execute(final Callback<T> callback) {
        // Nothing is sent to the callback before the call starts, unlike OkGo, which calls onStart
        // first.
        Request request = new Request.Builder().url(fullUrl()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped; OkGo's error response carries it for the callback to
                // read.
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    // Every non-2xx status goes to onError here; OkGo reports only 404 and 5xx as
                    // errors and converts the rest.
                    if (r.isSuccessful()) {
                        deliver(callback, true, callback.convertResponse(r));
                        return;
                    }
                } catch (IOException e) {
                    // reading the body failed: answered as an error below
                }
                deliver(callback, false, null);
            }
        });
    }

    private void deliver(final Callback<T> callback, final boolean success, final T body) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(body));
            }
            callback.onFinish();
        });
    }

    private String fullUrl() {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // UTF-8 is always there
        }
        return sb.toString();
    }
}
