/*
 * Forwards only exceptions to the wrapped ExceptionLogger and ignores every other analytics
 * callback, so it can sit in the analytics logger slot purely as an exception sink.
 */
package com.drabenex.preguntados.utils.exception;

import android.content.Context;

import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.Map;

public class AnalyticsExceptionLogger implements AnalyticsLogger.IAnalyticsLogger {

    private final ExceptionLogger exceptionLogger;

    public AnalyticsExceptionLogger(ExceptionLogger exceptionLogger) {
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public void onStart(final Context baseContext) {
    }

    @Override
    public void onStop(final Context baseContext) {
    }

    @Override
    public void tagError(final String title, final String message, final String id) {
    }

    @Override
    public void tagEvent(final String name) {
    }

    @Override
    public void tagEvent(final String info, final Map<String, String> extras) {
    }

    /**
     * The only callback with behaviour: the throwable goes to the ExceptionLogger unchanged.
     * Start, stop, error and event tags are accepted and dropped.
     */
    @Override
    public void tagException(final Throwable ex) {
        exceptionLogger.log(ex);
    }
}
