/*
 * Collects reusable RxJava pieces: four transformers, one for each stream type, that run
 * subscription work on the io scheduler and deliver results on the Android main thread. It also
 * holds two error mappers that rethrow chosen errors and pass the rest through unchanged.
 */
package com.drabenex.preguntados.rxextensions;

import com.annimon.stream.Stream;

import io.reactivex.SingleTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.ObservableTransformer;
import io.reactivex.CompletableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn picks where upstream work runs and observeOn picks where downstream
        // callbacks run, so results reach the main thread where views may be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer applyCompletableSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> applyMaybeSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public static Function<Throwable, Throwable> propagateExceptionWhenIsAnyOf(final Class<?>... classes) {
        return throwable -> {
            // Rethrows the error when its exact class is one of the given classes
            if (Arrays.asList(classes).contains(throwable.getClass())) {
                // propagate throws here: runtime exceptions and errors go out as they are, and
                // checked ones are wrapped in a RuntimeException.
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }

    public static Function<Throwable, Throwable> propagateExceptionWhenSubtypeOfAny(
        final Class<?>... classes) {
        return throwable -> {
            // Rethrows the error when it is an instance of any of the given classes
            if (Stream.of(Arrays.asList(classes)).filter(type -> type.isInstance(throwable)).findFirst().isPresent()) {
                Exceptions.propagate(throwable);
                throw null;
            }
            return throwable;
        };
    }
}
