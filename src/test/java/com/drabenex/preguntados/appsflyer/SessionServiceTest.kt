/*
 * Tests SessionService.incrementAppSessions against a session held in one field, a fixed clock, a
 * user account built as a dynamic proxy and a first-install flag. Each test seeds stored, builds a
 * service for a chosen time, and reads either a SessionUpdatedEvent or null from blockingGet. The
 * asserts fix when a launch counts, when the stored session changes, and when an event is
 * trackable.
 */
package com.drabenex.preguntados.appsflyer

import com.drabenex.preguntados.appsflyer.domain.model.Session
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository
import com.drabenex.preguntados.appsflyer.domain.service.Clock
import com.drabenex.preguntados.appsflyer.domain.service.InstallService
import com.drabenex.preguntados.appsflyer.domain.service.SessionService
import com.drabenex.preguntados.appsflyer.domain.service.UserAccountService
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.user.service.UserAccount
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class SessionServiceTest {

    private val start = Time(1_000_000_000L)
    /**
     * The repository fake reads, writes and clears this field, so tests can both seed it and
     * inspect it.
     */
    private var stored: Session? = null

    private val repository = object : SessionRepository {
        // A null result from fromCallable completes the Maybe empty, so a null stored session
        // reads as no session.
        override fun find(): Maybe<Session> = Maybe.fromCallable { stored }
        override fun delete(): Completable = Completable.fromAction { stored = null }
        override fun save(session: Session): Completable = Completable.fromAction { stored = session }
    }

    private fun service(now: Time, userId: Long = 42L, firstInstall: Boolean = true) = SessionService(
        object : Clock {
            override fun currentTime() = now
        },
        repository,
        UserAccountService(userAccount(userId)),
        object : InstallService {
            override fun isFirstInstall() = firstInstall
        }
    )

    /**
     * Only getUserId returns a value; any other UserAccount method called on the proxy returns
     * null.
     */
    private fun userAccount(userId: Long) = Proxy.newProxyInstance(
        UserAccount::class.java.classLoader, arrayOf(UserAccount::class.java)
    ) { _, method, _ -> if (method.name == "getUserId") userId else null } as UserAccount

    private fun increment(service: SessionService): SessionUpdatedEvent? =
        service.incrementAppSessions().blockingGet()

    @Test
    fun `the seventh launch of a logged user is counted, saved and trackable`() {
        stored = Session(start, start, 6)
        val now = start.plusMinutes(6)

        val event = increment(service(now))!!

        assertEquals(7, event.totalSessions)
        assertTrue(event.isTrackeable())
        // The first-session time stays at start, the last access moves to now, and the count goes
        // from 6 to 7.
        assertEquals(Session(start, now, 7), stored)
    }

    @Test
    fun `launches that break a session rule give no event and keep the stored session`() {
        // within five minutes of the last access
        stored = Session(start, start, 3)
        // Exactly five minutes after the last access is too soon, while six minutes in the first
        // test passes.
        assertNull(increment(service(start.plusMinutes(5))))
        assertEquals(Session(start, start, 3), stored)

        // the count already reached seven
        stored = Session(start, start, 7)
        assertNull(increment(service(start.plusHours(1))))
        // An hour later is long enough, so the count of 7 alone blocks it.
        assertEquals(7, stored!!.sessionCount)

        // more than seven days after the first session
        stored = Session(start, start.plusDays(7), 2)
        assertNull(increment(service(start.plusDays(8))))
        assertEquals(2, stored!!.sessionCount)
    }

    @Test
    fun `a first session starts only on a first install and only for a logged user`() {
        stored = null
        assertNull(increment(service(start, firstInstall = false)))
        assertNull(stored)

        // A user id of 0 gets no session, even on a first install.
        assertNull(increment(service(start, userId = 0L)))
        assertNull(stored)

        val event = increment(service(start))!!
        assertEquals(1, event.totalSessions)
        // A count of 1 is saved but is not trackable, unlike the count of 7 in the first test.
        assertFalse(event.isTrackeable())
        assertEquals(Session(start, start, 1), stored)
    }
}
