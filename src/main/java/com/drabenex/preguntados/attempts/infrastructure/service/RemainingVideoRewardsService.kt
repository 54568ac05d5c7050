/*
 * Tracks daily video-reward use for one referral. The count and the time of the last save are
 * stored in SharedPreferences under referral-suffixed keys. The cap comes from the stored
 * Attempts, falling back to 3. Only remaining resets the count on a new calendar day, so consume
 * called first on a new day adds to yesterday's count.
 */
package com.drabenex.preguntados.attempts.infrastructure.service

import android.content.SharedPreferences

import com.drabenex.preguntados.attempts.core.clock.Clock
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.daysBetween
import com.drabenex.preguntados.time.withTimeAtStartOfDay

class RemainingVideoRewardsService(
    referral: String,
    private val attemptsRepository: AttemptsRepository,
    private val sharedPreferences: SharedPreferences,
    private val clock: Clock

) {
    companion object {
        @Deprecated("") private const val DEFAULT_VIDEO_REWARDS = 3
        @Deprecated("") private const val CONSUMED_VR_KEY = "CONSUMED_VR_KEY"
        @Deprecated("") private const val CONSUMED_VR_DATE_KEY = "CONSUMED_VR_DATE_KEY"
    }

    private val consumedKey: String = CONSUMED_VR_KEY + "_" + referral
    private val consumedDateKey: String = CONSUMED_VR_DATE_KEY + "_" + referral

    fun getVideoRewardCap(): Int {
        return attemptsRepository.find()?.dailyVideoRewardCap ?: DEFAULT_VIDEO_REWARDS
    }

    fun isNewDay(time: Time): Boolean {
        // Both times are truncated to the start of their day, so only calendar dates matter.
        return daysBetween(time.withTimeAtStartOfDay(), getNow().withTimeAtStartOfDay()) >= 1
    }

    fun getConsumed(): Int {
        return sharedPreferences.getInt(consumedKey, 0)
    }

    fun consume() {
        val cap = getVideoRewardCap()
        val consumed = getConsumed()
        if (consumed < cap) {
            saveConsumed(consumed + 1)
        }
    }

    fun saveConsumed(i: Int) {
        // Every save, including a reset to 0, also stamps now as the consumed date.
        saveConsumedDate(clock.now())
        sharedPreferences.edit().putInt(consumedKey, i).apply()
    }

    fun saveConsumedDate(time: Time) {
        sharedPreferences.edit().putLong(consumedDateKey, time.timeInMillis).apply()
    }

    fun getConsumedDate(): Time? {
        return if (sharedPreferences.contains(consumedDateKey)) {
            val timeInMillis = sharedPreferences.getLong(consumedDateKey, 0)
            // Just in case it was stored the default value
            return if (timeInMillis != 0L) {
                Time(timeInMillis)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun getNow(): Time {
        return clock.now()
    }

    fun remaining(): Int {
        var cap:Int = getVideoRewardCap()
        // With no stored date, now is used, which is never a new day, so the count is subtracted.
        // For example, cap 3 with 1 consumed gives 2.
        if (isNewDay(getConsumedDate() ?: getNow())) {
            saveConsumed(0)
        } else {
            val consumed = getConsumed()
            cap -= consumed
        }
        return cap
    }

}
