/*
 * OkHttp interceptor that rebuilds each outgoing request with the headers from HeadersProvider and
 * passes the copy down the chain. The provider is asked again on every request, so changed header
 * values apply from the next call.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.HeadersProvider;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class HeadersAwareInterceptor implements Interceptor {

    private final HeadersProvider headersProvider;

    public HeadersAwareInterceptor(HeadersProvider headersProvider) {
        this.headersProvider = headersProvider;
    }

    private final Request appendHeaders(Request $receiver) {
        Request.Builder builder = $receiver.newBuilder();
        // Builder.headers replaces the whole header set, so any header already on the request is
        // dropped in favour of the provided ones.
        builder.headers(Headers.of(headersProvider.provide()));
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(appendHeaders(request));
    }
}
