/*
 * Singleton building Retrofit proxies of AdManagerV2RetrofitClient against the host supplied at
 * call time, with Gson bodies, RxJava 2 call adapters and one caller-given interceptor. It mirrors
 * AdManagerRetrofitFactory step for step and differs only in the interface type it creates and
 * returns.
 */
package com.drabenex.ads.manager;

import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdManagerRetrofitFactoryV2 {

    public static final AdManagerRetrofitFactoryV2 INSTANCE = new AdManagerRetrofitFactoryV2();

    private AdManagerRetrofitFactoryV2() {
    }

    private final OkHttpClient buildHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only this one interceptor is installed; timeouts and other settings stay at OkHttp's
        // defaults.
        builder.addInterceptor(interceptor);
        return builder.build();

    }

    public final AdManagerV2RetrofitClient createClient(
            Class<AdManagerV2RetrofitClient> clazz,
            Interceptor interceptor,
            HostSupplier hostSupplier) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
        Intrinsics.checkParameterIsNotNull(hostSupplier, "hostSupplier");
        // hostSupplier.getHost() is read once here, so a later host change needs a new client, and
        // a base URL not ending in "/" makes Retrofit throw.
        Object client = new Retrofit.Builder()
                .baseUrl(hostSupplier.getHost())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient(interceptor))
                .build()
                .create(clazz);

        Intrinsics.checkExpressionValueIsNotNull(client, "retrofit.create(clazz)");
        return (AdManagerV2RetrofitClient) client;
    }
}
