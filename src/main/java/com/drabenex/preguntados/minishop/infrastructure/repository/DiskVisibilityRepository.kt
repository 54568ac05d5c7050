/*
 * Keeps the date a mini shop was last shown as one long in a private SharedPreferences file per
 * user. get reads it with 0 as the fallback, and observeTrack then completes empty on 0 or emits a
 * VisibilityTrack, while put overwrites the stored long.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack
import ht.b_2
import ht.l_2

class DiskVisibilityRepository(context: Context, userProvider: () -> Long) :
    VisibilityRepository {

    /**
     * userProvider runs only once, at construction, so user 42 keeps using file
     * minishop_preferences_42 for this instance's whole life.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("minishop_preferences_${userProvider()}", Context.MODE_PRIVATE)

    // Completes empty when nothing has been shown yet
    private fun observeTrack(lastShownProvider: () -> Long): l_2<VisibilityTrack> =
        l_2.d {
            val lastShown = lastShownProvider()
            if (lastShown == DefaultShownDate) {
                it.onComplete()
            } else {
                it.onSuccess(VisibilityTrack(lastShown))
            }
        }

    override fun get(): l_2<VisibilityTrack> = observeTrack {
        preferences.getLong(Key, DefaultShownDate)
    }

    override fun put(track: VisibilityTrack): b_2 = b_2.B {
        preferences
            .edit()
            .putLong(Key, track.date)
            .apply()
    }

    companion object {
        private val Key = "last_shown"
        private val DefaultShownDate = 0L
    }
}
