/*
 * Stores strings in SharedPreferences keyed by id and writes them with apply, and get returns null
 * for an unknown id.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.dynamicassets.core.infrastructure.JsonsRepository

class SPJsonsRepository(private val sharedPreferences: SharedPreferences) : JsonsRepository {

    override fun deleteAll() {
        // Removes every entry in the preferences file, whatever wrote it.
        sharedPreferences.edit().clear().apply()
    }

    override fun save(id: String, url: String) {
        sharedPreferences.edit().putString(id, url).apply()
    }

    override fun get(id: String): String? {
        return sharedPreferences.getString(id, null)
    }
}
