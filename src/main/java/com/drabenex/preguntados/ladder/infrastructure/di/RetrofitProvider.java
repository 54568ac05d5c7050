/*
 * Builds Retrofit instances for the ladder REST calls. provide pairs a Gson converter and an
 * RxJava 2 call adapter with an OkHttp client whose only interceptor is HeadersInterceptor, so
 * every request carries the session headers. INSTANCE is the single shared provider, and the
 * private constructor keeps others from being made.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.drabenex.preguntados.ladder.infrastructure.rest.HeadersInterceptor;
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

    public static final RetrofitProvider INSTANCE = new RetrofitProvider();

    private RetrofitProvider() {
    }

    /**
     * Each call builds a fresh client, so every Retrofit returned by provide has its own
     * connection pool.
     */
    private OkHttpClient createHttpClient(SessionInfoProvider sessionInfoProvider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeadersInterceptor(sessionInfoProvider));
        OkHttpClient client = builder.build();
        return client;
    }

    public Retrofit provide(String baseUrl, Gson gson, SessionInfoProvider sessionInfoProvider) {
        // The slash is appended because Retrofit resolves relative paths against the base: a base
        // ending in /api becomes /api/, so user/7/collect resolves to /api/user/7/collect.
        return new Retrofit.Builder().baseUrl(baseUrl + "/").client(
                createHttpClient(sessionInfoProvider)).addConverterFactory(
                GsonConverterFactory.create(gson)).addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()).build();
    }
}
