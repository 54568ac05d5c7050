package com.drabenex.preguntados.utils;

import h.c.a.k_2;

import java.util.Arrays;
import java.util.List;

import k.a.g_2;
import k.a.h0;
import k.a.i0.c.a;
import k.a.l0.n_2;
import k.a.r;
import k.a.z;

/**
 * Reusable transformers, one per reactive type, that move subscription work to one scheduler and
 * delivery to another.
 */
public class RXUtils {

    public static g_2 applyCompletableSchedulers() {
        return upstream -> upstream.Q(k.a.s0.a.c())
                .H(a.a());
    }

    public static <T> r<T, T> applyMaybeSchedulers() {
        return observable -> observable.K(k.a.s0.a.c())
                .z(a.a());
    }

    public static <T> z<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(k.a.s0.a.c())
                .observeOn(a.a());
    }

    public static <T> h0<T, T> applySingleSchedulers() {
        return upstream -> upstream.P(k.a.s0.a.c())
                .F(a.a());
    }

    /**
     * Returns the error unchanged unless its exact class is listed; subclasses of a listed class
     * pass through. With no classes given, every error passes through.
     */
    public static n_2<Throwable, Throwable> propagateExceptionWhenIsAnyOf(final Class<?>... exceptions) {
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
    public static n_2<Throwable, Throwable> propagateExceptionWhenSubtypeOfAny(final Class<?>... exceptions) {
        return throwable -> {
            List<Class<?>> exceptionList = Arrays.asList(exceptions);
            boolean isAnyOf = k_2.t(exceptionList).h(type -> type.isInstance(throwable)).j().i();
            if (isAnyOf) {
                // rethrows the error, so the following line is never reached
                k.a.k0.b.a(throwable);
                throw null;
            }
            return throwable;
        };
    }
}
