/*
 * Maps a parsed server error body to the exception RxCallAdapterWrapper emits.
 */
package com.drabenex.preguntados.data.model.exception;

public interface ServerExceptionMapper {
    RuntimeException from(ServerExceptionResponse response);
}
