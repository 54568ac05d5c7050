/*
 * Supplies reusable RxJava operators: four transformers that run the subscription on the io
 * scheduler and deliver results on the Android main thread. Two error mappers rethrow a Throwable
 * when it matches given exception classes and otherwise return it unchanged.
 */
package com.drabenex.preguntados.utils;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;

import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

public class RXUtils {

    /**
     * Apply with compose(). subscribeOn sets where the upstream work runs and observeOn sets where
     * downstream callbacks run, so code after the compose call runs on the main thread.
     */
    public static CompletableTransformer applyCompletableSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> applyMaybeSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Exceptions.propagate throws RuntimeExceptions and Errors as they are and wraps checked
     * exceptions in a RuntimeException before throwing.
     */
    public static Function<Throwable, Throwable> propagateExceptionWhenIsAnyOf(final Class<?>... exceptions) {
        return throwable -> {
            List<Class<?>> exceptionList = Arrays.asList(exceptions);
            // The match uses exact class equality. With IOException.class, a FileNotFoundException
            // is not rethrown but returned.
            if (exceptionList.contains(throwable.getClass())) {
                // rethrows the error, so the following line is never reached
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }

    public static Function<Throwable, Throwable> propagateExceptionWhenSubtypeOfAny(final Class<?>... exceptions) {
        return throwable -> {
            List<Class<?>> exceptionList = Arrays.asList(exceptions);
            // isInstance also accepts subclasses, so here a FileNotFoundException does match
            // IOException.class. With no classes given, nothing matches and the throwable is
            // returned.
            boolean isAnyOf = Stream.of(exceptionList).filter(type -> type.isInstance(throwable)).findFirst().isPresent();
            if (isAnyOf) {
                // rethrows the error, so the following line is never reached
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }
}
