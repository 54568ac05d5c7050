/*
 * Decides whether the rater prompt may appear and records the user's answer in preferences.
 * mustShowRater needs three things: no stored rating, a due reminder and the shared eligibility
 * flag. rate and remindAgainLater each wipe the stored state first, then write either the rated
 * flag or the current time.
 */
package com.drabenex.preguntados.apprater.intrastructure.preferences

import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterEligibility

class DefaultRateService(
    private val preferencesApplicationRate: SharedPreferencesApplicationRate,
    private val appRaterEligibility: AppRaterEligibility,
) : RateService {

    private fun hasNotRatedBefore(): Boolean = !preferencesApplicationRate.hasRatedBefore()

    /**
     * Example: with no stored reminder the last time reads as 0, so the elapsed time equals the
     * current epoch millis and the reminder is due. After remindAgainLater stores the current
     * time, this returns false until 86,400,000 ms have passed.
     */
    private fun isReminderDue(): Boolean {
        val timeSinceLastReminder =
            System.currentTimeMillis() - preferencesApplicationRate.lastReminder()

        return if (preferencesApplicationRate.hasCanceledReminders()) {
            timeSinceLastReminder >= SEVEN_DAYS_MILLIS
        } else {
            timeSinceLastReminder >= ONE_DAY_MILLIS
        }
    }

    override fun rate() {
        preferencesApplicationRate.clear()
        preferencesApplicationRate.saveRate()
    }

    override fun remindAgainLater() {
        preferencesApplicationRate.clear()
        saveLastTimeShowed()
    }

    /**
     * The checks run in order and stop at the first false, so preferences are read before the
     * eligibility flag.
     */
    override fun mustShowRater(): Boolean =
        hasNotRatedBefore() && isReminderDue() && isEligible()


    private fun isEligible(): Boolean {
        return appRaterEligibility.isEligible
    }

    /**
     * Stores the current time as the last reminder time; [remindAgainLater] calls this.
     */
    fun saveLastTimeShowed() {
        preferencesApplicationRate.saveLastTimeShowed()
    }

    private companion object {
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
        private const val SEVEN_DAYS_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }
}
