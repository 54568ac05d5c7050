/*
 * A stateless source that ends every subscriber with an error; it is used as the fallback when the
 * activity register emits nothing.
 */
package com.drabenex.billingv2.infrastructure.service;

import android.app.Activity;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.Intrinsics;

// Fails subscribers when no activity has been registered
final class MissingActivitySource<T> implements MaybeSource<Activity> {
    @Override
    public final void subscribe(MaybeObserver<? super Activity> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Maybe.error with a Callable builds the exception at subscription, so each subscriber
        // gets its own fresh instance.
        Maybe.<Activity>error(MissingActivityError.INSTANCE).subscribe(it);
    }

    public static final MissingActivitySource INSTANCE = new MissingActivitySource<>();
}
