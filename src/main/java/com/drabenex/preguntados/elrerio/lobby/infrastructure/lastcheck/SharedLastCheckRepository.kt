/*
 * Keeps the last check time in SharedPreferences, in a separate entry for each user.
 */
package com.drabenex.preguntados.elrerio.lobby.infrastructure.lastcheck

import android.content.SharedPreferences
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheckRepository
import com.drabenex.preguntados.time.Time

class SharedLastCheckRepository(
    private val sharedPreferences: SharedPreferences,
    private val userId: () -> Long
) : LastCheckRepository {

    /**
     * For example, user id 42 gives the key "42.pic_duel.millis". userId is read on every call, so
     * the key follows the current user.
     */
    fun getPreferenceKey() = "${userId()}$PREFERENCE_KEY_SUFFIX"

    /**
     * This never returns null. A missing entry reads as Time(0), so it counts as expired for any
     * realistic clock.
     */
    override fun findBy(): Time =
        sharedPreferences.getLong(getPreferenceKey(), 0L).let {
            Time(it)
        }


    override fun putCheck(time: Time) {
        // apply() commits the edit in memory at once and writes it to disk asynchronously.
        sharedPreferences.edit().putLong(getPreferenceKey(), time.timeInMillis).apply()
    }

    companion object {
        private const val PREFERENCE_KEY_SUFFIX = ".pic_duel.millis"
    }

}
