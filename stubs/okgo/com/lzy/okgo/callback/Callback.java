// Stand-in for the OkGo HTTP library: what a request answers to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public interface Callback<T> {

    /** Runs on OkHttp's thread and turns a 2xx answer into the body type. */
    T convertResponse(okhttp3.Response response) throws IOException;

    /** The rest run later on the main thread: onSuccess or onError, then onFinish. */
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
