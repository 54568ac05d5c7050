/*
 * Decides whether to show the notification permission prompt. The base conditions must pass first;
 * then the stored view count sets a cooldown measured from the last recorded view. Both time
 * checks compare against the clock service's current time, so a fixed clock makes them
 * deterministic.
 */
package com.drabenex.preguntados.notifications.permission.domain.actions.condition.permission

import com.drabenex.preguntados.notifications.permission.domain.actions.condition.Condition
import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService
import com.drabenex.preguntados.notifications.permission.domain.services.conditions.NotificationsConditions
import com.drabenex.preguntados.time.Time

class ShouldAskNotificationPermission(
    private val baseConditions: NotificationsConditions,
    private val notificationHistoryRepository: NotificationHistoryRepository,
    private val clockService: ClockService
) : Condition {

    /**
     * Shifts the view date forward by the given days and asks whether that moment is still before
     * today, meaning the cooldown has elapsed.
     */
    fun isPlusDaysBefore(viewedDate: Time, days: Int, today: Time) =
        viewedDate.plusDays(days).isBefore(today)

    fun isViewedThreeDaysAgo(viewedTimeInMillis: Long) =
        isPlusDaysBefore(Time(viewedTimeInMillis), 3, clockService.getTime())

    fun isViewedSevenDaysAgo(viewedTimeInMillis: Long) =
        isPlusDaysBefore(Time(viewedTimeInMillis), 7, clockService.getTime())

    /**
     * Counts below 3 always allow asking; a count of exactly 3 needs the last view to be over
     * three days old, and 4 or more need over seven. Example: count 5, last viewed four days ago,
     * passes no three-day rule but fails the seven-day one, so the result is false.
     */
    fun shouldAskByViewCount(viewedCount: Int, viewedTimeInMillis: Long): Boolean {
        if (isThirdView(viewedCount) && !isViewedThreeDaysAgo(viewedTimeInMillis)) {
            return false
        }
        if (isViewCountAtLeastFour(viewedCount) && !isViewedSevenDaysAgo(viewedTimeInMillis)) {
            return false
        }
        return true
    }

    fun isThirdView(it: Int) = it == 3

    fun isViewCountAtLeastFour(it: Int) = it >= 4

    /**
     * && short-circuits, so the history repository is read only when the base conditions allow
     * asking.
     */
    override fun invoke(): Boolean {
        return baseConditions.shouldAsk() && notificationHistoryRepository.run {
            shouldAskByViewCount(
                getNotificationViewedCount(),
                getLastNotificationViewedDateInMillis()
            )
        }
    }
}
