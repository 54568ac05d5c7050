/*
 * Keeps a persistent counter in SharedPreferences: each incrementReceivedCount reads the stored
 * value, which defaults to 0, adds one, writes it back and returns the new total.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.repository.PetTimesReceived

class SharedPreferencesPetTimesReceived(
        context: Context, sharedPreferencesRoot: String
) : PetTimesReceived {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun incrementReceivedCount(): Int {
        // The first call ever reads the default 0 and returns 1.
        val petTimesReceived = preferences.getInt(PET_TIMES_RECEIVED, 0)
        val updatedPetTimesReceived = petTimesReceived.increment()
        // apply writes to disk asynchronously, but it updates the in-memory preferences at once,
        // so the next call reads the new count.
        preferences.edit()
                .putInt(PET_TIMES_RECEIVED, updatedPetTimesReceived)
                .apply()
        return updatedPetTimesReceived
    }

    private fun Int.increment(): Int {
        return this + 1
    }

    companion object {
        private const val PET_TIMES_RECEIVED = "pet_times_received"
    }

}
