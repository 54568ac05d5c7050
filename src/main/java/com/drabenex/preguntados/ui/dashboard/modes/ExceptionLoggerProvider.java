/*
 * A singleton zero-argument function that supplies an ExceptionLogger by delegating to
 * ExceptionLoggerFactory.provide each time it is invoked.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExceptionLoggerProvider extends Lambda<ExceptionLogger> implements Function0<ExceptionLogger> {
    public static final ExceptionLoggerProvider INSTANCE = new ExceptionLoggerProvider();

    @Override
    public final ExceptionLogger invoke() {
        return ExceptionLoggerFactory.provide();
    }

    ExceptionLoggerProvider() {
        // Arity 0 tells the Lambda base that invoke takes no arguments.
        super(0);
    }
}
