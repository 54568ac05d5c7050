/*
 * Keeps one age restriction status per user in Android shared preferences, using a separate
 * preferences file for each user id. Saving writes the status name, lowercased with Locale.US,
 * under a fixed key. Reading passes the stored string, or an empty default when none is stored, to
 * AgeRestrictionStatus.getFrom.
 */
package com.drabenex.preguntados.age.restriction.infrastucture

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionStatus
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionStatusRepository
import java.util.Locale

class SharedPreferencesAgeRestrictionStatusRepository(
    private val context: Context,
    private val userId: () -> String
) : AgeRestrictionStatusRepository {

    private val restrictionStatusKey = "status"

    override fun get(): AgeRestrictionStatus? = userPreferences
        .getString(restrictionStatusKey, "")
        ?.let { AgeRestrictionStatus.getFrom(it) }

    override fun save(restriction: AgeRestrictionStatus) {
        with(userPreferences.edit()) {
            putString(restrictionStatusKey, restriction.name.lowercase(Locale.US))
            apply()
        }
    }

    /**
     * Resolved again on every access, so userId is called each time and a changed id reads and
     * writes that user's file.
     */
    private val userPreferences: SharedPreferences
        get() = context.getSharedPreferences(
            "age_restriction_preferences_${userId()}",
            Context.MODE_PRIVATE
        )
}
