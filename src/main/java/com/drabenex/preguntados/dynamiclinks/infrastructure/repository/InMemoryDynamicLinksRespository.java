/*
 * Keeps only the most recently saved dynamic link in one field and exposes reads and writes as
 * lazy Rx sources. Nothing runs when a method is called: findLast reads the field only on
 * subscription, and save assigns it only when the returned Completable is subscribed.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.repository;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRespository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryDynamicLinksRespository implements DynamicLinksRespository {
    private DynamicLink lastDynamicLink;

    @Override
    public Maybe<DynamicLink> findLast() {
        // The field is read at subscription time, not now. While it is still null, the Maybe
        // completes empty instead of emitting.
        Maybe<DynamicLink> fromCallable = Maybe.fromCallable(new Callable<DynamicLink>() {
            @Override
            public final DynamicLink call() {
                return lastDynamicLink;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "Maybe.fromCallable { lastDynamicLink }");
        return fromCallable;
    }

    @Override
    public Completable save(final DynamicLink dynamicLink) {
        Intrinsics.checkParameterIsNotNull(dynamicLink, "dynamicLink");
        // Dropping this Completable without subscribing means the link is never stored.
        Completable fromRunnable = Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                lastDynamicLink = dynamicLink;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(fromRunnable, "Completable.fromRunnable\u2026namicLink = dynamicLink }");
        return fromRunnable;
    }
}
