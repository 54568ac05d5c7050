/*
 * Builds a Retrofit instance for a base URL. It parses response bodies with the given Gson, lets
 * service methods return RxJava 2 types, and sends every request through an OkHttp client that
 * carries a headers interceptor built from the session info provider. Each call creates a new
 * client and a new Retrofit instance.
 */
package com.drabenex.preguntados.ladder.di;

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

    public final Retrofit provide(String baseUrl, Gson gson, SessionInfoProvider sessionInfoProvider) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(createHttpClient(sessionInfoProvider)).addConverterFactory(
                GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    private final OkHttpClient createHttpClient(SessionInfoProvider sessionInfoProvider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // addInterceptor registers an application interceptor, which OkHttp runs once per call
        // before its own request handling.
        builder.addInterceptor(new HeadersInterceptor(sessionInfoProvider));
        OkHttpClient client = builder.build();
        return client;
    }

}
