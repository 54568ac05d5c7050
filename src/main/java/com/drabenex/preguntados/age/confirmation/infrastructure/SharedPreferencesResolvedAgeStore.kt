/*
 * Keeps the resolved-adult flag in a private SharedPreferences file named after the current user,
 * so each user id gets its own flag.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import android.content.Context
import com.drabenex.preguntados.age.confirmation.domain.ResolvedAgeStore

class SharedPreferencesResolvedAgeStore(
    private val context: Context,
    private val userId: () -> String
) : ResolvedAgeStore {

    override fun isAdultResolved(): Boolean =
        prefs().getBoolean(ADULT_RESOLVED_KEY, false)

    override fun markAdultResolved(isAdult: Boolean) {
        val prefs = prefs()
        // apply writes to disk asynchronously. Marking false stores an explicit false, which reads
        // the same as never having been marked.
        prefs.edit().apply {
            putBoolean(ADULT_RESOLVED_KEY, isAdult)
            apply()
        }
    }

    /**
     * userId is invoked on every access, so a change of user moves reads and writes to that user's
     * file. For example, id 42 uses the file age_signals_resolved_42.
     */
    fun prefs() =
        context.getSharedPreferences("age_signals_resolved_${userId()}", Context.MODE_PRIVATE)

    private companion object {
        const val ADULT_RESOLVED_KEY = "is_adult_resolved"
    }
}
