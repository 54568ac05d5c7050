/*
 * Thin wrapper over SharedPreferences; get treats a missing, zero, or negative long as absent and
 * returns null.
 */
package com.drabenex.preguntados.noads.infrastructure

import android.content.SharedPreferences

class LocalPreferences(
    private val sharedPreferences: SharedPreferences
) {

    fun get(key: String): Long? {
        val date: Long? = sharedPreferences.getLong(key, 0L)

        // getLong returns a primitive, so date is never null here; the check that matters is date
        // > 0, which filters out the 0 default.
        return if (date != null && date > 0L) {
            date
        } else {
            null
        }
    }

    fun getBoolean(key: String) = sharedPreferences.getBoolean(key, false)

    fun put(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }
}
