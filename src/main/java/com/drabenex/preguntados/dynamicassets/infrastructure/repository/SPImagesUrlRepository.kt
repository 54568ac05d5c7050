/*
 * Stores image URLs as strings in SharedPreferences keyed by id, and get returns null for an
 * unknown id.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImagesUrlRepository

class SPImagesUrlRepository(private val sharedPreferences: SharedPreferences) :
    ImagesUrlRepository {

    override fun deleteAll() {
        // Clears every key in this preferences file, including any not written through this class.
        sharedPreferences.edit().clear().apply()
    }

    override fun save(id: String, url: String) {
        sharedPreferences.edit().putString(id, url).apply()
    }

    override fun get(id: String): String? {
        return sharedPreferences.getString(id, null)
    }
}
