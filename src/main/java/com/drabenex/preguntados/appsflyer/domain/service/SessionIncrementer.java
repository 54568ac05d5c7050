/*
 * Mapping function that returns the result of Session.increment at an instant fixed when the
 * function is built. incrementAppSessions builds it from the same clock reading it gives
 * SessionAccessTouch.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

final class SessionIncrementer<T, R> implements Function {
    final DateTime nowTime;

    SessionIncrementer(DateTime dateTime) {
        this.nowTime = dateTime;
    }

    public final Session apply(Session it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.increment(this.nowTime);
    }

    @Override
    public Object apply(Object t) {
        // Casts the raw argument to Session, so a value of any other type throws
        // ClassCastException.
        return apply((Session) t);
    }
}
