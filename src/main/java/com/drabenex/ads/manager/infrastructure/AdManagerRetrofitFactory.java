/*
 * Builds Retrofit clients for the two versions of the ad-configuration endpoint. Each create call
 * builds a fresh Retrofit instance with its own new OkHttpClient carrying the given interceptor, a
 * Gson converter and an RxJava2 call adapter. The base URL is read from hostSupplier.getHost()
 * when the client is built, so a later change in the supplier does not affect clients that already
 * exist. The singleton INSTANCE holds no state, so the calls share nothing and can happen in any
 * order.
 */
package com.drabenex.ads.manager.infrastructure;

import com.drabenex.ads.manager.HostSupplier;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerRetrofitClient;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient;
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

    /**
     * Builds a new client on every call, so each Retrofit client gets its own connection pool and
     * dispatcher. The single interceptor runs on every request that client sends.
     */
    private OkHttpClient createOkHttpClient(Interceptor interceptor) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(interceptor);

        return builder.build();
    }

    public AdManagerRetrofitClient createClientV1(Interceptor interceptor, HostSupplier hostSupplier) {
        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
        Intrinsics.checkParameterIsNotNull(hostSupplier, "hostSupplier");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostSupplier.getHost())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient(interceptor))
                .build();

        // retrofit.create returns a dynamic proxy that implements the interface. The null check
        // throws before the cast if create ever returns null.
        Object client = retrofit.create(AdManagerRetrofitClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "retrofit.create(AdManage\u2026trofitClient::class.java)");
        return (AdManagerRetrofitClient) client;
    }

    /**
     * Same setup as createClientV1, built for the V2 interface, whose requests go to the path with
     * the extra "v2" segment.
     */
    public AdManagerV2RetrofitClient createClientV2(Interceptor interceptor, HostSupplier hostSupplier) {
        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
        Intrinsics.checkParameterIsNotNull(hostSupplier, "hostSupplier");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostSupplier.getHost())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient(interceptor))
                .build();

        Object client = retrofit.create(AdManagerV2RetrofitClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "retrofit.create(AdManage\u2026trofitClient::class.java)");
        return (AdManagerV2RetrofitClient) client;
    }
}
