/*
 * Persistence for at most one stored session: find emits it or completes empty, save stores the
 * given session, and delete removes it.
 */
package com.drabenex.preguntados.appsflyer.domain.repository

import com.drabenex.preguntados.appsflyer.domain.model.Session
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface SessionRepository {
    fun find(): Maybe<Session>

    fun delete(): Completable

    fun save(session: Session): Completable
}
