package com.drabenex.ads.manager;

import com.drabenex.ads.manager.infrastructure.protocol.AdManagerRetrofitClient;
import com.google.gson.GsonBuilder;

import h.g0.d.m;

import i.b0;
import i.e0;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that builds the ad manager Retrofit client. It uses Gson for conversion, RxJava2 call
 * adapters, and an HTTP client carrying the given interceptor.
 */
public final class AdManagerRetrofitFactory {

    public static final AdManagerRetrofitFactory INSTANCE = new AdManagerRetrofitFactory();

    private AdManagerRetrofitFactory() {
    }

    private final e0 buildHttpClient(b0 interceptor) {
        e0.b builder = new e0.b();
        builder.a(interceptor);
        return builder.a();

    }

    public final AdManagerRetrofitClient createClient(
            Class<AdManagerRetrofitClient> clazz,
            b0 interceptor,
            HostSupplier hostSupplier) {
        m.b(clazz, "clazz");
        m.b(interceptor, "interceptor");
        m.b(hostSupplier, "hostSupplier");
        // getHost() is read once. Retrofit's builder throws IllegalArgumentException unless the
        // base URL ends in "/".
        Object create = new Retrofit.Builder()
                .baseUrl(hostSupplier.getHost())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient(interceptor))
                .build()
                .create(clazz);

        m.a(create, "retrofit.create(clazz)");
        return (AdManagerRetrofitClient) create;
    }
}
