/*
 * Builds the Retrofit client for the advertising API. The base URL comes from AdvertisingUrl,
 * response bodies are parsed with Gson, calls are adapted to RxJava 2 types, and every request
 * passes through the OkHttp interceptor it is given.
 */
package com.drabenex.preguntados.ads.manager.infrastructure;

import android.content.Context;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdvertisingRetrofitFactory {
    private final OkHttpClient buildHttpClient(Interceptor interceptor){

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(interceptor);

        return builder.build();
    }

    public final AdvertisingRetrofitClient createClient(
            Class<AdvertisingRetrofitClient> clazz,
            boolean isDebug,
            Context context,
            Interceptor interceptor) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
        // The base URL is read only once, at this point. A host saved later through
        // AdvertisingUrl.saveUrl affects only clients created after the save.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(new AdvertisingUrl(isDebug, context).getUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient(interceptor))
                .build();

        // Retrofit generates the implementation of the interface passed in. The cast holds because
        // the parameter is typed as Class<AdvertisingRetrofitClient>.
        Object cli = retrofit.create(clazz);
        Intrinsics.checkExpressionValueIsNotNull(cli, "retrofit.create(clazz)");
        return (AdvertisingRetrofitClient) cli;
    }
}
