/*
 * Stores two first-time flags for the pet, first feed and first shop access, as booleans in a
 * private SharedPreferences file named by the caller. Both read true until something saves them
 * otherwise, so a fresh install counts as a first time.
 */
package com.drabenex.preguntados.pet.infrastructure.events

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.PetEvents

class SharedPreferencesPetEvents(context: Context, sharedPreferencesRoot: String) : PetEvents {

    private var preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun isFirstPetFeed(): Boolean {
        return preferences.getBoolean(IS_FIRST_FEED_KEY, true)
    }

    override fun saveFirstPetFeed(value: Boolean) {
        // apply writes to disk asynchronously, but later reads from the same preferences object
        // see the new value at once.
        preferences.edit().putBoolean(IS_FIRST_FEED_KEY, value).apply()
    }

    override fun isFirstShopAccess(): Boolean =
        preferences.getBoolean(IS_FIRST_SHOP_ACCESS_KEY, true)

    override fun saveFirstShopAccess(value: Boolean) {
        preferences.edit().putBoolean(IS_FIRST_SHOP_ACCESS_KEY, value).apply()
    }

    private companion object {
        private const val IS_FIRST_FEED_KEY = "pet_is_first_feed"
        private const val IS_FIRST_SHOP_ACCESS_KEY = "pet_is_first_shop_access"
    }
}
