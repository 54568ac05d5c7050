package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import f.b.j0.Function;

import g.f0.d.Intrinsics;

import org.joda.time.DateTime;

/**
 * Applies increment with the time fixed at construction. The raw apply is a bridge to the typed
 * one.
 */
final class SessionIncrementer<T, R> implements Function {
    final DateTime nowTime;

    SessionIncrementer(DateTime dateTime) {
        this.nowTime = dateTime;
    }

    public final Session apply(Session it) {
        Intrinsics.b(it, "it");
        return it.increment(this.nowTime);
    }

    @Override
    public Object apply(Object t) {
        return apply((Session) t);
    }
}
