/*
 * Builds LastCheck instances that keep their last check time in one private SharedPreferences
 * file, wiring a per-user, per-tag repository to a fresh clock.
 */
package com.drabenex.preguntados.placements

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.placements.repository.LastCheckRepository
import com.drabenex.preguntados.placements.repository.SharedLastCheckRepository
import com.drabenex.preguntados.placements.service.LastCheckService

internal object LastCheckProvider {

    fun getLastCheckPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            SHARED_PREFERENCES_KEY,
            Context.MODE_PRIVATE
        )

    /**
     * userId is kept as a function, so the id is read at every storage access; tag separates
     * features sharing the file, e.g. "tug_of_war".
     */
    fun createLastCheckService(
        context: Context,
        userId: () -> Long,
        tag: String
    ): LastCheck {
        val prefs = getLastCheckPreferences(context)
        val repository: LastCheckRepository = SharedLastCheckRepository(prefs, userId, tag)
        val clock = Clock()

        return LastCheckService(repository, clock)
    }

    private const val SHARED_PREFERENCES_KEY = "com.drabenex.preguntados.lastcheck.repository"

}
