/*
 * Checks the notification-permission prompt rules against in-memory fakes, with the clock fixed at
 * day 100 in epoch milliseconds. The first test moves the prompt count and last-prompt time of one
 * history object between calls to a single ShouldAskNotificationPermission. The second checks the
 * base conditions alone, then records a prompt through RegisterNotificationPermissionAsked, which
 * both the history and the session's viewed repository must see.
 */
package com.drabenex.preguntados.notifications.permission

import com.drabenex.preguntados.notifications.permission.domain.actions.RegisterNotificationPermissionAsked
import com.drabenex.preguntados.notifications.permission.domain.actions.condition.permission.ShouldAskNotificationPermission
import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.domain.services.ApiLevelService
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService
import com.drabenex.preguntados.notifications.permission.domain.services.PermissionService
import com.drabenex.preguntados.notifications.permission.domain.services.conditions.BaseNotificationsConditionsAfterLogin
import com.drabenex.preguntados.notifications.permission.infrastructure.repository.LocalNotificationViewedRepository
import com.drabenex.preguntados.time.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationPermissionRulesTest {

    /**
     * One day in milliseconds is 86,400,000, so now is 8,640,000,000.
     */
    private val day = 24L * 60 * 60 * 1000
    private val now = 100 * day

    /**
     * Writable fake history: the tests set count and lastMillis directly, and
     * registerPermissionAsked adds one prompt stamped with the fixed clock's time.
     */
    private class History(var count: Int, var lastMillis: Long, private val clock: ClockService) : NotificationHistoryRepository {
        override fun getLastNotificationViewedDateInMillis() = lastMillis
        override fun getNotificationViewedCount() = count
        override fun registerPermissionAsked() {
            count++
            lastMillis = clock.getTime().timeInMillis
        }
    }

    private val clock = object : ClockService {
        override fun getTime() = Time(now)
    }

    /**
     * The permission fake answers true for general notifications in every case, so only the API
     * level, the nullable permission answer and the viewed repository vary.
     */
    private fun conditions(apiLevel33: Boolean, permission: Boolean?, viewed: LocalNotificationViewedRepository) =
        BaseNotificationsConditionsAfterLogin(
            object : ApiLevelService {
                override fun isApiLevel33() = apiLevel33
            },
            object : PermissionService {
                override fun hasNotificationPermission() = permission
                override fun hasGeneralNotificationEnabled() = true
            },
            viewed
        )

    @Test
    fun theThirdAndLaterPromptsWaitThreeAndThenSevenDaysAfterTheLastOne() {
        val history = History(0, 0, clock)
        val ask = ShouldAskNotificationPermission(conditions(true, false, LocalNotificationViewedRepository()), history, clock)

        // With two prompts so far, asking passes even when the last prompt is at this very moment,
        // so no wait applies yet.
        history.count = 2; history.lastMillis = now
        assertTrue(ask())
        // From three prompts, a gap of two days is refused and four days allowed; from six
        // prompts, six days is refused and eight allowed.
        history.count = 3; history.lastMillis = now - 2 * day
        assertFalse(ask())
        history.lastMillis = now - 4 * day
        assertTrue(ask())
        history.count = 6; history.lastMillis = now - 6 * day
        assertFalse(ask())
        history.lastMillis = now - 8 * day
        assertTrue(ask())
    }

    @Test
    fun onlyAnExplicitDenialOnApi33AndNoPromptYetThisSessionLetsItAsk() {
        assertFalse(conditions(false, false, LocalNotificationViewedRepository()).shouldAsk())
        assertFalse(conditions(true, null, LocalNotificationViewedRepository()).shouldAsk())
        assertFalse(conditions(true, true, LocalNotificationViewedRepository()).shouldAsk())

        val viewed = LocalNotificationViewedRepository()
        val history = History(0, 0, clock)
        val base = conditions(true, false, viewed)
        assertTrue(base.shouldAsk())

        // Recording the prompt counts it with its time and blocks a second one in this session.
        RegisterNotificationPermissionAsked(history, viewed)()
        assertEquals(1, history.count)
        assertEquals(now, history.lastMillis)
        // The same viewed repository now holds the prompt, so the base conditions refuse, and the
        // composite check refuses with them.
        assertFalse(base.shouldAsk())
        assertFalse(ShouldAskNotificationPermission(base, history, clock)())
    }
}
