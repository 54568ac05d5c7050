/*
 * Storage contract for one session: find yields at most one session, while save and delete return
 * a Completable with no value.
 */
package com.drabenex.preguntados.appsflyer.domain.repository;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface SessionRepository {
    Maybe<Session> find();

    Completable save(Session session);

    Completable delete();
}
