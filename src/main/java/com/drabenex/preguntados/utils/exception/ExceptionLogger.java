/*
 * Contract for sending a Throwable to a logging sink.
 */
package com.drabenex.preguntados.utils.exception;

public interface ExceptionLogger {
    void log(Throwable throwable);
}
