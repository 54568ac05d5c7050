/*
 * Shared base for the Rx call adapter wrappers: each subclass sends its stream's errors through
 * mapServerException. That method turns an HTTP 400 whose JSON error body parses as
 * ServerExceptionResponse into whatever the injected ServerExceptionMapper builds. Any other error
 * passes through unchanged.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;
import com.google.gson.Gson;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RxCallAdapterWrapper {

    private final ServerExceptionMapper serverExceptionMapper;

    public RxCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper) {
        this.serverExceptionMapper = serverExceptionMapper;
    }

    /**
     * Returns the input itself unless it is a 400 HttpException, so a 404 or an IOException comes
     * back as is. Any failure while reading, parsing or mapping the body, a null body included,
     * lands in the catch and also keeps the input.
     */
    public Throwable mapServerException(Throwable exception) {
        Throwable mappedException = exception;
        if(exception instanceof HttpException
                && ((HttpException)exception).response().code() == 400) {
            final Response<?> response = ((HttpException) exception).response();
            try {
                ServerExceptionResponse responseBody =
                        new Gson().fromJson(response.errorBody().string(),
                                ServerExceptionResponse.class);
                mappedException = serverExceptionMapper.from(responseBody);
            } catch (Exception e) {
                // An unreadable error body keeps the original exception
            }
        }
        return mappedException;
    }

}
