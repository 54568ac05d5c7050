/*
 * OkHttp interceptor that rewrites each outgoing request so its Accept header is application/json,
 * replacing any value already set, then passes it on.
 */
package com.drabenex.preguntados.rest.network.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AcceptInterceptor implements Interceptor {

    @NonNull @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(
                request.newBuilder().header("Accept","application/json").build());
    }

}
