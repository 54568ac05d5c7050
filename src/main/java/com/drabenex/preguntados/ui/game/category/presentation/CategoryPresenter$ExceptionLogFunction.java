/*
 * Wraps an ExceptionLogger as a one-argument Kotlin function so the presenter can pass the
 * logger's log method as an Rx error handler, with the logger held as the reference's receiver.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CategoryPresenter$ExceptionLogFunction extends FunctionReference implements Function1 {
    CategoryPresenter$ExceptionLogFunction(ExceptionLogger exceptionLogger) {
        super(1, exceptionLogger);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "log";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ExceptionLogger.class);
    }

    @Override
    public final String getSignature() {
        return "log(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable throwable) {
        ((ExceptionLogger) this.receiver).log(throwable);
    }
}
