/*
 * Shared base for the Retrofit Rx adapter wrappers. It holds the ServerExceptionMapper and the
 * error translation that every subclass applies inside onErrorResumeNext.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;
import com.google.gson.Gson;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RxCallAdapterWrapper {

    private final ServerExceptionMapper serverExceptionMapper;

    protected RxCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper) {
        this.serverExceptionMapper = serverExceptionMapper;
    }

    /**
     * Turns an HTTP 400 error body into the exception given by the mapper.
     */
    protected Throwable mapError(Throwable throwable) {
        // Only HTTP 400 is translated; other status codes and non-HTTP failures such as network
        // errors are returned unchanged.
        if (throwable instanceof HttpException && ((HttpException) throwable).response().code() == 400) {
            Response response = ((HttpException) throwable).response();
            try {
                Gson gson = new Gson();
                // A null error body, an IOException while reading it, malformed JSON, or a mapper
                // that throws all end in the catch below. A new Gson is built for each error.
                ServerExceptionResponse serverException = gson.fromJson(response.errorBody().string(), ServerExceptionResponse.class);
                throwable = serverExceptionMapper.from(serverException);
            } catch (Exception exception) {
                // If the error body cannot be mapped, the original exception is preserved
            }
        }
        return throwable;
    }
}
