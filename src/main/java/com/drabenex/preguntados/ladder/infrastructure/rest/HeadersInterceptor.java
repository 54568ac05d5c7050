/*
 * Adds the session headers to every OkHttp request. intercept rebuilds each request with a header
 * set made of a fixed X-Accept-Version of 1 plus the Cookie, Eter-Agent, player-id and tag values
 * from SessionInfoProvider, then passes it down the chain. The values are read again for every
 * request, so session changes apply from the next call on.
 */
package com.drabenex.preguntados.ladder.infrastructure.rest;

import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;

import java.io.IOException;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadersInterceptor implements Interceptor {

    private final SessionInfoProvider sessionInfoProvider;

    public HeadersInterceptor(SessionInfoProvider sessionInfoProvider) {
        this.sessionInfoProvider = sessionInfoProvider;
    }

    private Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder();
        // headers() replaces the request's whole header set, which drops headers the request
        // already had. Headers.of rejects a null value, so every provider getter used here must
        // return non-null.
        builder.headers(Headers.of(buildHeaders()));
        return builder.build();
    }

    private Map<String, String> buildHeaders() {
        return MapsKt.mapOf(TuplesKt.to("X-Accept-Version", "1"), TuplesKt.to("Cookie", sessionInfoProvider.getCookie()),
                TuplesKt.to("Eter-Agent", sessionInfoProvider.getEterAgent()),
                TuplesKt.to("player-id", sessionInfoProvider.getPlayerId()),
                TuplesKt.to("tag", sessionInfoProvider.getTag()));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(addHeaders(request));
    }
}
