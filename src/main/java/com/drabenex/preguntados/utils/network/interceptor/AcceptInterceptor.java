/*
 * OkHttp interceptor that rebuilds each request with an Accept header of application/json and
 * passes it down the chain.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AcceptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing Accept value rather than adding a second one.
        requestBuilder.header("Accept", "application/json");
        return chain.proceed(requestBuilder.build());
    }
}
