package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import f.b.j0.Function;

import g.f0.d.Intrinsics;

import org.joda.time.DateTime;

/**
 * Sets last access to the fixed time. Runs after the increment in incrementAppSessions.
 */
final class SessionAccessTouch<T, R> implements Function {
    final DateTime nowTime;

    SessionAccessTouch(DateTime dateTime) {
        this.nowTime = dateTime;
    }

    public final Session apply(Session it) {
        Intrinsics.b(it, "it");
        return it.updateLastAccess(this.nowTime);
    }

    @Override
    public Object apply(Object t) {
        return apply((Session) t);
    }
}
