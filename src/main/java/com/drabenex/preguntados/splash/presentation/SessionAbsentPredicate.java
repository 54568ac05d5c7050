/*
 * RxJava filter that lets only false session values through, so downstream code runs when no user
 * is signed in.
 */
package com.drabenex.preguntados.splash.presentation;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class SessionAbsentPredicate<T> implements Predicate<Boolean> {
    public static final SessionAbsentPredicate INSTANCE = new SessionAbsentPredicate();

    SessionAbsentPredicate() {
    }

    @Override
    public final boolean test(Boolean userSession) {
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        return !userSession.booleanValue();
    }
}
