package com.drabenex.preguntados.appsflyer.domain.repository;

import com.drabenex.preguntados.appsflyer.domain.model.Session;

import f.b.Completable;
import f.b.Maybe;

/**
 * find may complete empty; incrementAppSessions then falls back to creating a session.
 */
public interface SessionRepository {
    Maybe<Session> find();

    Completable save(Session session);

    Completable delete();
}
