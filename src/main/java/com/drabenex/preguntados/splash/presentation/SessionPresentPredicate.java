/*
 * RxJava filter that lets only true session values through, so downstream code runs for a
 * signed-in user.
 */
package com.drabenex.preguntados.splash.presentation;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class SessionPresentPredicate<T> implements Predicate<Boolean> {
    public static final SessionPresentPredicate INSTANCE = new SessionPresentPredicate();

    SessionPresentPredicate() {
    }

    @Override
    public boolean test(Boolean hasSession) {
        return checkSession(hasSession);
    }

    /**
     * Returns the input unchanged, so the filter's result equals the session flag itself; true
     * passes, false is dropped.
     */
    public final Boolean checkSession(Boolean hasSession) {
        Intrinsics.checkParameterIsNotNull(hasSession, "hasSession");
        return hasSession;
    }
}
