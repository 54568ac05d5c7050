/*
 * Loads, advances and saves the stored session, turning each change into a SessionUpdatedEvent.
 * Each update path reads the clock once, so every step of one call uses the same time.
 * incrementAppSessions either advances an existing session or starts one on first install, and it
 * saves only when a user is logged in. updateLastAccessTime only touches an existing session.
 */
package com.drabenex.preguntados.appsflyer.domain.service

import android.content.pm.PackageManager
import com.drabenex.preguntados.appsflyer.domain.model.Session
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class SessionService(private val clock: Clock,
                     private val repository: SessionRepository,
                     private val userAccountService: UserAccountService,
                     private val installService: InstallService) {

    fun findSession(): Maybe<Session> =
            repository.find()

    /**
     * Emits a new session only on a first install and otherwise completes empty. The install check
     * runs at subscription, so an exception it throws surfaces as an error.
     */
    fun createFirstSession(time: Time): Maybe<Session> =
            Maybe.just(Session.new(time))
                    .filter { isFirstInstall() }

    @Throws(PackageManager.NameNotFoundException::class)
    fun isFirstInstall() =
            installService.isFirstInstall()

    /**
     * Example: a stored session with count 6, last access ten minutes ago and first session two
     * days ago becomes count 7 with last access now. It is then saved for a logged-in user and
     * yields a trackeable event.
     */
    fun incrementAppSessions(): Maybe<SessionUpdatedEvent> {
        val time = clock.currentTime()

        return findSession()
                .map { it.increment(time) }
                .map { it.updateLastAccess(time) }
                // No stored session yet: one is started only on a first install
                .switchIfEmpty(Maybe.defer { createFirstSession(time) })
                .filter { userAccountService.isUserLogged() }
                .flatMap { session ->
                    repository.save(session)
                            .andThen(Maybe.just(SessionUpdatedEvent.from(session)))
                }
                // Any error, such as a session that may not be incremented, ends without an event
                .onErrorResumeWith(Maybe.empty())
    }

    /**
     * Unlike incrementAppSessions, this swallows no error and checks no login. With no stored
     * session, toSingle signals NoSuchElementException, and save failures propagate.
     */
    fun updateLastAccessTime(): Single<SessionUpdatedEvent> {
        val time = clock.currentTime()

        return findSession()
                .map { it.updateLastAccess(time) }
                .flatMapSingle { session -> repository.save(session).andThen(Single.just(SessionUpdatedEvent.from(session))) }
                .toSingle()
    }

}
