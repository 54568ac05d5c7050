/*
 * Schedules one "LIVES_FULL" notification for the moment the lives balance should be full again.
 * observeLives subscribes to lives decrease events, and each event recomputes the delay from
 * GetLives and the economy balance. A notification is scheduled only when lives are limited, the
 * balance is zero, the projected hour is 10 to 23, and no notification was recorded for that
 * calendar day. onNotificationShown records that day, and logout cancels the notification,
 * unsubscribes and clears the record.
 */
package com.drabenex.preguntados.notification.local

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.core.action.lives.GetLives
import com.drabenex.preguntados.core.action.lives.LivesService
import com.drabenex.preguntados.core.domain.lives.Lives
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

class LocalFullLivesNotifier(
    private val notificationScheduler: NotificationScheduler,
    private val preguntadosEconomyService: PreguntadosEconomyService,
    private val livesEconomyDecreaseService: LivesEconomyDecreaseService,
    private val livesService: LivesService,
    private val getLives: GetLives,
    private val dtoPersistenceManager: DtoPersistenceManager,
    private val calendarService: CalendarService

) : FullLivesNotifier {
    private var subscription: Disposable? = null
    private lateinit var dateToShow: Calendar
    /**
     * Makes getLastDateShown read the stored date from disk at most once per instance; logout does
     * not set it back to true.
     */
    private var shouldReadFromDisk = true
    private var lastDateShown: Calendar? = null

    private fun cancelNotification() = notificationScheduler.cancel("LIVES_FULL")

    private fun computeDateToShow(millis: Int) {
        dateToShow = calendarService.get()
        dateToShow.add(Calendar.MILLISECOND, millis)
    }

    private fun getLivesCount(): Int = preguntadosEconomyService.find(PREGUNTADOS_ECONOMY_SERVICE_LIVES_CURRENCY_KEY).toInt()

    private fun loadLastDateShown(): Calendar? = dtoPersistenceManager.getDtoIfPresent(LAST_DATE_SHOWN_CALENDAR_DTO_KEY, Calendar::class.java)

    private fun getLastDateShown(): Calendar? {
        if (lastDateShown == null && shouldReadFromDisk) {
            lastDateShown = loadLastDateShown()
            shouldReadFromDisk = false
        }
        return lastDateShown
    }

    private fun getMillisToFullLives(): Long {
        val livesOutcome = getLives.execute().blockingGet() as Lives
        // Subtracts one because timeToNextLifeInSeconds already covers the next life; for example,
        // a limit of 5 with 0 lives leaves 4 further intervals.
        val missingLives = livesOutcome.limitOfLives - getLivesCount() - 1

        // For example, 300 s to the next life plus 600 s times 4 gives 2700 s, which is returned
        // as 2,700,000 ms.
        return ((livesOutcome.timeToNextLifeInSeconds + livesOutcome.intervalToNextLifeInSeconds * missingLives) * 1000).toLong()
    }

    /**
     * Compares the year, month and day of the projected time with the last shown date, and returns
     * true when no date is stored.
     */
    private fun isNotSameDay(): Boolean = getLastDateShown()?.run {
        get(Calendar.YEAR) != dateToShow.get(Calendar.YEAR) ||
                get(Calendar.MONTH) != dateToShow.get(Calendar.MONTH) ||
                get(Calendar.DAY_OF_MONTH) != dateToShow.get(Calendar.DAY_OF_MONTH)
    } ?: true

    /**
     * Checks the hour of the projected full-lives time, not of the current time; hour 23 is
     * included.
     */
    private fun isHourAllowed(): Boolean = dateToShow.get(Calendar.HOUR_OF_DAY) in 10..23

    private fun scheduleNotification(millis: Long) = notificationScheduler.schedule("LIVES_FULL", millis)

    private fun refreshNotification() {
        val millis = getMillisToFullLives()
        computeDateToShow(millis.toInt())

        if (shouldNotify()) {
            scheduleNotification(millis)
        }
    }

    /**
     * Evaluated left to right with short-circuiting, so the balance and the disk are read only
     * when the earlier checks pass.
     */
    private fun shouldNotify(): Boolean = hasLimitedLives() && hasNoLives() && isHourAllowed() && isNotSameDay()

    private fun hasLimitedLives(): Boolean = !livesService.hasUnlimitedLives()

    override fun logout() {
        cancelNotification()
        subscription?.dispose()
        dtoPersistenceManager.removeDto(LAST_DATE_SHOWN_CALENDAR_DTO_KEY)
        lastDateShown = null
    }

    private fun hasNoLives(): Boolean = getLivesCount() == 0

    /**
     * Runs refreshNotification on the IO scheduler for each decrease event, where GetLives is
     * awaited with blockingGet.
     */
    override fun observeLives() {
        cancelNotification()

        subscription = livesEconomyDecreaseService.observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                refreshNotification()
            }
    }

    /**
     * Caching the date here makes later refreshes on the same day fail isNotSameDay.
     */
    override fun onNotificationShown(calendar: Calendar) {
        dtoPersistenceManager.persistDto(LAST_DATE_SHOWN_CALENDAR_DTO_KEY, calendar)
        lastDateShown = calendar
    }

    private companion object {

        private const val LAST_DATE_SHOWN_CALENDAR_DTO_KEY = "LAST_DATE_SHOWN_DTO_KEY"
        private const val PREGUNTADOS_ECONOMY_SERVICE_LIVES_CURRENCY_KEY = "LIVES"
    }
}
