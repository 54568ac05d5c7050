/*
 * Persists when offer packs were last shown and which mega packs were purchased, in a private
 * SharedPreferences file named by the caller. Times are stored as their timeInMillis Long.
 * Per-pack entries use a key built from a fixed prefix, an underscore and the pack name, so every
 * pack name gets its own entries.
 */
package com.drabenex.preguntados.pet.infrastructure.events

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.PurchaseRepository
import com.drabenex.preguntados.time.Time

class SharedPreferencesPurchaseRepository(
    context: Context,
    sharedPreferencesRoot: String
) : PurchaseRepository {

    private var preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun lastMegaPackShown(): Time? {
        // A missing key reads as 0, which maps to null to mean never shown, and a saved time of
        // exactly 0 millis reads back the same way.
        val timestamp = preferences.getLong(LAST_SPECIAL_OFFER_SHOWN, 0L)
        return if (timestamp == 0L) null else Time(timestamp)
    }

    override fun saveMegaPackShown(dateTime: Time) {
        preferences.edit().putLong(LAST_SPECIAL_OFFER_SHOWN, dateTime.timeInMillis).apply()
    }

    override fun lastStaticPackShown(packName: String): Time? {
        // As an example, the pack "gold" uses the key "pet_is_static_pack_already_shown_gold".
        val timestamp = preferences.getLong("${STATIC_PACK_SHOWN}_$packName", 0L)
        return if (timestamp == 0L) null else Time(timestamp)
    }

    override fun saveStaticPackShown(dateTime: Time, packName: String) {
        preferences.edit().putLong("${STATIC_PACK_SHOWN}_$packName", dateTime.timeInMillis).apply()
    }

    override fun isMegaPackAlreadyPurchased(packName: String): Boolean {
        // Packs that were never saved read as false, and nothing in this class sets the flag back
        // to false.
        return preferences.getBoolean("${IS_PACK_PURCHASED_PREFIX}_$packName", false)
    }

    override fun saveMegaPackPurchased(packName: String) {
        preferences.edit().putBoolean("${IS_PACK_PURCHASED_PREFIX}_$packName", true).apply()
    }

    private companion object {
        private const val LAST_SPECIAL_OFFER_SHOWN = "pet_is_special_offer_already_shown"
        private const val STATIC_PACK_SHOWN = "pet_is_static_pack_already_shown"
        private const val IS_PACK_PURCHASED_PREFIX = "pet_pack_purchased"
    }
}
