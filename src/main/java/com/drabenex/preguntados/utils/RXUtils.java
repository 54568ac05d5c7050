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

/**
 * Reusable transformers, one per reactive type, that move subscription work to one scheduler and
 * delivery to another.
 */
public class RXUtils {

    public static CompletableTransformer applyCompletableSchedulers() {
        return upstream -> upstream.Q(k.a.s0.a.c())
                .H(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> applyMaybeSchedulers() {
        return observable -> observable.K(k.a.s0.a.c())
                .z(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(k.a.s0.a.c())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.P(k.a.s0.a.c())
                .F(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the error unchanged unless its exact class is listed; subclasses of a listed class
     * pass through. With no classes given, every error passes through.
     */
    public static Function<Throwable, Throwable> propagateExceptionWhenIsAnyOf(final Class<?>... exceptions) {
        return throwable -> {
            List<Class<?>> exceptionList = Arrays.asList(exceptions);
            if (exceptionList.contains(throwable.getClass())) {
                // rethrows the error, so the following line is never reached
                k.a.k0.b.a(throwable);
                throw null;
            }
            return throwable;
        };
    }

    /**
     * Like the exact-class variant, but any error that is an instance of a listed class,
     * subclasses included, is rethrown.
     */
    public static Function<Throwable, Throwable> propagateExceptionWhenSubtypeOfAny(final Class<?>... exceptions) {
        return throwable -> {
            List<Class<?>> exceptionList = Arrays.asList(exceptions);
            boolean isAnyOf = Stream.of(exceptionList).h(type -> type.isInstance(throwable)).j().i();
            if (isAnyOf) {
                // rethrows the error, so the following line is never reached
                k.a.k0.b.a(throwable);
                throw null;
            }
            return throwable;
        };
    }
}
