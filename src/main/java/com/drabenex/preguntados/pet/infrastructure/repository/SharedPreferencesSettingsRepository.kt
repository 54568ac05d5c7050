/*
 * Stores Settings in SharedPreferences as Gson JSON built from a private snapshot class. put turns
 * the two Time values into their timeInMillis longs, keeps the food per feature and the tag, and
 * writes the JSON under a fixed key. find parses the JSON back and wraps the longs in new Time
 * objects, or returns null when nothing is stored. Because of the snapshot, Gson only handles
 * longs, a map and a nullable string, not Time objects.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.Settings
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.time.Time
import com.google.gson.Gson

class SharedPreferencesSettingsRepository(context: Context,
                                          sharedPreferencesRoot: String) : SettingsRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun put(settings: Settings) {
        val settingsStr = settings.toJson()
        preferences.edit()
                .putString(SETTINGS, settingsStr)
                .apply()
    }

    override fun find(): Settings? {
        val settings = preferences.getString(SETTINGS, null)
        return settings?.fromJson()
    }

    private fun Settings.toJson(): String {
        // Each Time is reduced to its millisecond value; the Time objects themselves are never
        // serialized.
        val settingsSnapshot = SettingsSnapshot(resetTime.timeInMillis,
                serverTime.timeInMillis,
                foodPerFeature,
                tag)
        return gson.toJson(settingsSnapshot)
    }

    private fun String.fromJson(): Settings {
        val settingsSnapshot = gson.fromJson(this, SettingsSnapshot::class.java)
        // The arguments go in server time first, then reset time. This order must match the
        // Settings parameters, because both are Time and a swap would still compile.
        return Settings(Time(settingsSnapshot.getServerTime()),
                Time(settingsSnapshot.getResetTime()),
                settingsSnapshot.getFoodPerFeature(),
                settingsSnapshot.getTag())
    }

    /**
     * Gson reads and writes these fields by reflection, so their names are the JSON keys; renaming
     * one stops values already stored from loading into it.
     */
    private class SettingsSnapshot(private val resetTime: Long,
                                   private val serverTime: Long,
                                   private val foodPerFeature: Map<Feature, List<Int>>,
                                   private val tag: String?) {

        fun getResetTime() = resetTime

        fun getServerTime() = serverTime

        fun getFoodPerFeature() = foodPerFeature

        fun getTag() = tag

        /**
         * Equality compares all four fields, and hashCode combines the same fields with the factor
         * 31, counting a null tag as 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingsSnapshot) return false

            if (resetTime != other.resetTime) return false
            if (serverTime != other.serverTime) return false
            if (foodPerFeature != other.foodPerFeature) return false
            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resetTime.hashCode()
            result = 31 * result + serverTime.hashCode()
            result = 31 * result + foodPerFeature.hashCode()
            result = 31 * result + (tag?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SettingsRegistry(resetTime=$resetTime, serverTime=$serverTime, foodPerFeature=$foodPerFeature, tag=$tag)"
        }

    }

    companion object {
        private const val SETTINGS = "pet_settings"
    }

}
