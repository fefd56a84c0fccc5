// Stand-in for the OkGo HTTP library: the answer handed to a callback (body is null on error).
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
