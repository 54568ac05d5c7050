package com.drabenex.preguntados.rxextensions;

import com.annimon.stream.Stream;

import io.reactivex.SingleTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.ObservableTransformer;

import java.util.Arrays;

public class RxUtils {

    /**
     * subscribeOn sets where the upstream is subscribed and observeOn where items reach
     * downstream; swapping these two calls does not change that.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(e.a.k.b_2.b())
            .observeOn(e.a.a.b.b_2.a());
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.b(e.a.k.b_2.b())
            .a(e.a.a.b.b_2.a());
    }

    public static e.a.g_2 applyCompletableSchedulers() {
        return upstream -> upstream.b(e.a.k.b_2.b())
            .a(e.a.a.b.b_2.a());
    }

    public static <T> e.a.p<T, T> applyMaybeSchedulers() {
        return upstream -> upstream.b(e.a.k.b_2.b())
            .a(e.a.a.b.b_2.a());
    }

    /**
     * An empty classes array matches nothing, so every error is returned unchanged.
     */
    public static e.a.d.n<Throwable, Throwable> propagateExceptionWhenIsAnyOf(final Class<?>... classes) {
        return throwable -> {
            // Rethrows the error when its exact class is one of the given classes
            if (Arrays.asList(classes).contains(throwable.getClass())) {
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }

    public static e.a.d.n<Throwable, Throwable> propagateExceptionWhenSubtypeOfAny(
        final Class<?>... classes) {
        return throwable -> {
            // Rethrows the error when it is an instance of any of the given classes
            if (Stream.of(Arrays.asList(classes)).c(type -> type.isInstance(throwable)).d().c()) {
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }
}
