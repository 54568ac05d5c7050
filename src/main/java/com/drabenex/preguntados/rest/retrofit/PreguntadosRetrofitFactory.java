/*
 * Builds Retrofit API clients for a given interface, using Retrofit instances obtained from the
 * shared RetrofitRepository singleton for a context, base URL, exception mapper and timeout. The
 * static helpers choose the ServerExceptionMapper. The default one turns a server error response
 * into a ServerException with its code and message; otherwise callers supply their own.
 */
package com.drabenex.preguntados.rest.retrofit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;
import com.drabenex.preguntados.rest.error.ServerException;

import retrofit2.Retrofit;

public class PreguntadosRetrofitFactory {

    private final ServerExceptionMapper exceptionMapper;
    /**
     * One repository instance is shared by every factory, whatever mapper each factory holds.
     */
    private final RetrofitRepository retrofitRepository = RetrofitRepository.INSTANCE;

    public PreguntadosRetrofitFactory(ServerExceptionMapper exceptionMapper) {
        this.exceptionMapper = exceptionMapper;
    }

    /**
     * Lambda form of toServerException, usable wherever a ServerExceptionMapper is expected.
     */
    public static ServerExceptionMapper defaultExceptionMapper() {
        return response -> toServerException(response);
    }

    public static RuntimeException toServerException(ServerExceptionResponse response) {
        return new ServerException(response.getCode(), response.getMessage());
    }

    public static PreguntadosRetrofitFactory withDefaultExceptionMapper() {
        return new PreguntadosRetrofitFactory(defaultExceptionMapper());
    }

    public static PreguntadosRetrofitFactory withExceptionMapper(ServerExceptionMapper mapper) {
        return new PreguntadosRetrofitFactory(mapper);
    }

    @NonNull
    public final Retrofit createRetrofit(Context context, String baseUrl, Long timeout) {
        return retrofitRepository.get(context, baseUrl, exceptionMapper, timeout);
    }

    /**
     * The base URL is resolved through Rest.urlResolver on every call. The timeout is passed as
     * null, which leaves its handling to the repository.
     */
    public <T> T createClient(Context context, Class<T> interfaceClass) {
        return createRetrofit(context, Rest.urlResolver.invoke(), null).create(interfaceClass);
    }

    public <T> T createClientWithTimeOut(Context context, Class<T> interfaceClass, Long timeout) {
        return createRetrofit(context, Rest.urlResolver.invoke(), timeout).create(interfaceClass);
    }

    /**
     * Same as the resolver-based createClient, but with an explicit base URL.
     */
    public <T> T createClient(Context context, Class<T> interfaceClass, String baseUrl) {
        return createRetrofit(context, baseUrl, null).create(interfaceClass);
    }

    public <T> T createClientWithTimeOut(Context context, Class<T> interfaceClass, String baseUrl, Long timeout) {
        return createRetrofit(context, baseUrl, timeout).create(interfaceClass);
    }

}
