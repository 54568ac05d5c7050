/*
 * Mapping function that returns the session from Session.updateLastAccess, using one instant fixed
 * when the function is built. SessionService.updateLastAccessTime builds it from a single clock
 * reading, so every session mapped through one instance gets that same time.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

final class SessionAccessTimeTouch<T, R> implements Function {
    final DateTime nowTime;

    SessionAccessTimeTouch(DateTime dateTime) {
        this.nowTime = dateTime;
    }

    public final Session apply(Session it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.updateLastAccess(this.nowTime);
    }

    @Override
    public Object apply(Object t) {
        // Casts the raw argument to Session, so a value of any other type throws
        // ClassCastException.
        return apply((Session) t);
    }
}
