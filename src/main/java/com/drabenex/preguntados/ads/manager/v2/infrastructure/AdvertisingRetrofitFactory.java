/*
 * Builds the Retrofit client for the advertising API. It uses an OkHttp client with the agent
 * interceptor, Gson to convert responses, and an RxJava 2 call adapter so that endpoint methods
 * can return Single.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.network.interceptor.EterAgentInterceptor;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdvertisingRetrofitFactory {

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request from this client goes through the agent interceptor.
        builder.addInterceptor(new EterAgentInterceptor());
        return builder.build();
    }


    /**
     * The base URL is read from AdvertisingUrl on each call and fixed once Retrofit is built, so a
     * debug URL saved later only reaches clients created afterwards. Each call also builds a new
     * OkHttp client.
     */
    public final AdvertisingRetrofitClient createClient(Class<AdvertisingRetrofitClient> clazz) {
        Object client = new Retrofit.Builder().
                baseUrl(AdvertisingUrl.getUrl()).
                addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                client(buildHttpClient()).
                build().create(clazz);

        return (AdvertisingRetrofitClient) client;
    }
}
