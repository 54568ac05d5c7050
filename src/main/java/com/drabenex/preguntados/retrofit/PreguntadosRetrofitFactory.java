/*
 * Builds Retrofit service clients for the game's REST API. Each createClient call builds a new
 * Retrofit instance with three parts: a Gson converter using the API date format, an Rx call
 * adapter that turns error responses into exceptions through this factory's mapper, and an OkHttp
 * client. Clients without a timeout share one static OkHttp client, created on first use. A
 * request with a timeout gets a client of its own. The base URL comes from the Rest URL resolver
 * unless the caller passes one.
 */
package com.drabenex.preguntados.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.retrofit.RxErrorHandlingCallAdapterFactory;
import com.drabenex.preguntados.rest.error.ServerException;
import com.drabenex.preguntados.utils.network.interceptor.AcceptInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.ConnectivityInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.UserAgentInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PreguntadosRetrofitFactory {

    /**
     * Pattern Gson applies to Date fields in both directions: month/day/year, 24-hour time, then
     * the time zone.
     */
    private static final String API_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss z";
    /**
     * Static, so it is shared by every factory instance. It is built once, and later changes to
     * Rest.getInterceptors do not reach it.
     */
    private static OkHttpClient client;
    private ServerExceptionMapper exceptionMapper;

    private PreguntadosRetrofitFactory(ServerExceptionMapper exceptionMapper) {
        this.exceptionMapper = exceptionMapper;
    }

    private Retrofit createRetrofit(Context context, String url) {
        return createRetrofitWithTimeout(context, url, null);
    }

    private Retrofit createRetrofitWithTimeout(Context context, String url, @Nullable Long timeOut) {
        return new Retrofit.Builder()
                .baseUrl(url + "/")
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(exceptionMapper))
                .client(getSharedHttpClient(context, timeOut))
                .build();
    }

    private ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @NonNull
    private Gson createGson() {
        return new GsonBuilder()
                .setDateFormat(API_DATE_FORMAT)
                .create();
    }

    /**
     * Interceptors run in the order added: Accept, User-Agent, the connectivity check, then each
     * interceptor from Rest.getInterceptors. A null timeout keeps OkHttp's defaults. A value such
     * as 30 sets 30 seconds for both connect and read, and leaves the write timeout at its
     * default.
     */
    private OkHttpClient createHttpClient(Context context, @Nullable Long timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AcceptInterceptor());
        builder.addInterceptor(new UserAgentInterceptor(context));
        builder.addInterceptor(new ConnectivityInterceptor(this.getConnectivityManager(context)));
        for (Interceptor interceptor: Rest.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        if (timeoutSeconds != null) {
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }
        return builder.build();
    }

    private static ServerExceptionMapper createDefaultExceptionMapper() {
        // Default mapping turns an error response into a ServerException carrying the response
        // code and message.
        return response -> new ServerException(response.getCode(), response.getMessage());
    }

    private OkHttpClient getSharedHttpClient(Context context, @Nullable Long timeoutSeconds) {
        // A client with a custom timeout is not shared, so the shared one keeps the default timeouts
        if (timeoutSeconds != null) {
            return createHttpClient(context.getApplicationContext(), timeoutSeconds);
        }
        if (client == null) {
            // Uses the application context because the static client outlives any caller; an
            // Activity context would stay referenced for the life of the process.
            client = createHttpClient(context.getApplicationContext(), timeoutSeconds);
        }
        return client;
    }

    public static PreguntadosRetrofitFactory withDefaultExceptionMapper() {
        return new PreguntadosRetrofitFactory(createDefaultExceptionMapper());
    }

    public static PreguntadosRetrofitFactory withExceptionMapper(ServerExceptionMapper exceptionMapper) {
        return new PreguntadosRetrofitFactory(exceptionMapper);
    }

    public <T> T createClient(Context context, Class<T> clazz) {
        // Resolves the base URL on every call, so a change made through the resolver affects only
        // clients created afterwards.
        return createRetrofit(context, Rest.INSTANCE.getUrlResolver().invoke()).create(clazz);
    }

    public <T> T createClient(Context context, Class<T> clazz, String url) {
        return createRetrofit(context, url).create(clazz);
    }

    public <T> T createClientWithTimeOut(Context context, Class<T> clazz, Long timeOutSeconds) {
        return createRetrofitWithTimeout(context, Rest.INSTANCE.getUrlResolver().invoke(), timeOutSeconds).create(clazz);
    }
}
