/*
 * Persists one ResetTime per referral as epoch milliseconds in SharedPreferences. The key is
 * prefixed with the referral, so each referral keeps its own value. A stored value of zero or
 * below stands for no reset time.
 */
package com.drabenex.preguntados.attempts.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.attempts.core.domain.ResetTime
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository
import com.drabenex.preguntados.time.Time

class SharedPreferencesResetTimeRepository(
    private val referral: String,
    private val sharedPreferences: SharedPreferences
) : ResetTimeRepository {

    companion object {
        @Deprecated("")
        private const val TIME_TO_RESET_ATTEMPTS_KEY = "time_to_reset_attempts_key"
    }

    private fun resetKey(): String {
        return "$referral-$TIME_TO_RESET_ATTEMPTS_KEY"
    }

    override fun clean() {
        // Clearing writes 0 instead of removing the key, and find reads any value not above 0 as
        // absent.
        sharedPreferences.edit().putLong(resetKey(), 0).apply()

    }

    override fun find(): ResetTime? {
        // A missing key also yields the default 0, so missing and cleared values look the same.
        val resetTimeValue = sharedPreferences.getLong(resetKey(), 0).takeIf { it > 0 }
        return resetTimeValue?.let { ResetTime(Time(it)) }
    }

    override fun put(resetTime: ResetTime) {
        sharedPreferences.edit().putLong(resetKey(), resetTime.time.timeInMillis).apply()
    }
}
