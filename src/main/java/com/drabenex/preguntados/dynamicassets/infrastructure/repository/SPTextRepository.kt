/*
 * Persists each Text as Gson JSON in SharedPreferences under the Text's own id, and parses it back
 * on get.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.dynamicassets.core.infrastructure.TextRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.google.gson.Gson

class SPTextRepository(private val sharedPreferences: SharedPreferences) : TextRepository {

    override fun delete(id: String) {
        sharedPreferences.edit().remove(id).apply()
    }

    override fun deleteAll() {
        sharedPreferences.edit().clear().apply()
    }

    override fun save(textToStore: Text) {
        val jsonText = Gson().toJson(textToStore)
        // Saving a Text whose id already exists replaces the earlier JSON.
        sharedPreferences.edit().putString(textToStore.id, jsonText).apply()
    }

    override fun get(id: String): Text? {
        // A missing id gives a null string, which Gson turns into null. Malformed JSON throws and
        // is caught, so both cases return null.
        return try {
            val stringText = sharedPreferences.getString(id, null)
            return Gson().fromJson(stringText, Text::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
