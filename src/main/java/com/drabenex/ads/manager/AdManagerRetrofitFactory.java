/*
 * Singleton that turns a host supplier and an OkHttp interceptor into a Retrofit implementation of
 * AdManagerRetrofitClient, parsing bodies with Gson and exposing calls as RxJava 2 types. Each
 * createClient call builds its own OkHttpClient and Retrofit instance, and nothing is kept between
 * calls.
 */
package com.drabenex.ads.manager;

import com.drabenex.ads.manager.infrastructure.protocol.AdManagerRetrofitClient;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdManagerRetrofitFactory {

    public static final AdManagerRetrofitFactory INSTANCE = new AdManagerRetrofitFactory();

    private AdManagerRetrofitFactory() {
    }

    private final OkHttpClient buildHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, it sees each request once, before redirects or
        // retries.
        builder.addInterceptor(interceptor);
        return builder.build();

    }

    public final AdManagerRetrofitClient createClient(
            Class<AdManagerRetrofitClient> clazz,
            Interceptor interceptor,
            HostSupplier hostSupplier) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
        Intrinsics.checkParameterIsNotNull(hostSupplier, "hostSupplier");
        // Retrofit rejects a base URL whose path does not end in "/", so the host supplier's value
        // must keep that trailing slash or build() throws.
        Object client = new Retrofit.Builder()
                .baseUrl(hostSupplier.getHost())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient(interceptor))
                .build()
                .create(clazz);

        Intrinsics.checkExpressionValueIsNotNull(client, "retrofit.create(clazz)");
        return (AdManagerRetrofitClient) client;
    }
}
