/*
 * Tracks how many video rewards remain today: the daily cap comes from stored Attempts, while the
 * consumed count and its date live in SharedPreferences. remaining zeroes the count once a day has
 * passed, and consume raises it up to the cap.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import android.content.SharedPreferences
import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.daysBetween
import com.drabenex.preguntados.time.withTimeAtStartOfDay

class RemainingVideoRewardsService(
    private val attemptsRepository: AttemptsRepository,
    private val sharedPreferences: SharedPreferences,
    private val clock: Clock
) {

    private val consumedDateKey = "CONSUMED_VR_DATE_KEY_SUR"
    private val consumedKey = "CONSUMED_VR_KEY_SUR"

    /**
     * Uses DEFAULT_VIDEO_REWARDS (3) when no Attempts are stored.
     */
    fun getVideoRewardsCap(): Int {
        val attempts = attemptsRepository.find()
        return if (attempts != null) {
            attempts.dailyVideoRewardCap
        } else {
            DEFAULT_VIDEO_REWARDS
        }
    }

    /**
     * Compares start-of-day times, so 23:00 yesterday versus 00:30 today counts as a new day.
     */
    fun isNewDay(
        time: Time
    ) = daysBetween(time.withTimeAtStartOfDay(), getCurrentTime().withTimeAtStartOfDay()) >= 1

    fun getConsumedVideoRewards(): Int {
        return sharedPreferences.getInt(consumedKey, 0)
    }

    fun consume() {
        val videoRewardsConsumedCap = getVideoRewardsCap()
        val videoRewardsConsumed = getConsumedVideoRewards()

        // At the cap the count is left unchanged.
        if (videoRewardsConsumed < videoRewardsConsumedCap) {
            setConsumedVideoRewards(videoRewardsConsumed + 1)
        }
    }

    /**
     * Also stores the current time as the consumed date, which restarts the daily window.
     */
    fun setConsumedVideoRewards(rewards: Int) {
        setConsumedDate(clock.now())

        sharedPreferences.edit().putInt(consumedKey, rewards).apply()
    }

    fun setConsumedDate(time: Time) {
        sharedPreferences.edit().putLong(consumedDateKey, time.timeInMillis).apply()
    }

    fun getConsumedDate(): Time? {
        var time: Time? = null
        if (sharedPreferences.contains(consumedDateKey)) {
            val timeInMillis = sharedPreferences.getLong(consumedDateKey, 0)
            // A stored 0 is treated as no date.
            if (timeInMillis != 0L) {
                time = Time(timeInMillis)
            }
        }
        return time
    }

    fun getCurrentTime() = clock.now()

    fun remaining(): Int {
        var remainingVideoRewards = getVideoRewardsCap()
        // Without a stored date the current time is used, so the stored count is subtracted, e.g.
        // cap 3 minus 2 gives 1; a new day returns the full cap.
        val consumedDate = getConsumedDate() ?: getCurrentTime()
        if (isNewDay(consumedDate)) {
            setConsumedVideoRewards(0)
        } else {
            val consumedVideoRewards = getConsumedVideoRewards()
            remainingVideoRewards -= consumedVideoRewards
        }
        return remainingVideoRewards
    }

    private companion object {
        const val CONSUMED_VR_KEY = "CONSUMED_VR_KEY"
        const val CONSUMED_VR_DATE_KEY = "CONSUMED_VR_DATE_KEY"
        const val DEFAULT_VIDEO_REWARDS = 3
    }
}
