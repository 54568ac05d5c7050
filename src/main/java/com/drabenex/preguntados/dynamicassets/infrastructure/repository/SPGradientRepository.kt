/*
 * Stores each gradient in SharedPreferences as Gson JSON under its id.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.dynamicassets.core.infrastructure.GradientRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.google.gson.Gson

class SPGradientRepository(private val sharedPreferences: SharedPreferences) : GradientRepository {

    /**
     * Returns null when the key is missing or when its stored text does not parse as a Gradient.
     */
    override fun get(id: String) = try {
        Gson().fromJson(sharedPreferences.getString(id, null), Gradient::class.java)
    } catch (exception: Throwable) {
        null
    }

    override fun delete(id: String) {
        sharedPreferences
            .edit()
            .remove(id)
            .apply()
    }

    override fun deleteAll() {
        // clear removes every key in these preferences, not only gradients; apply updates memory
        // at once and writes to disk asynchronously.
        sharedPreferences
            .edit()
            .clear()
            .apply()
    }

    override fun save(gradient: Gradient) {
        sharedPreferences
            .edit()
            .putString(gradient.id, Gson().toJson(gradient).toString())
            .apply()
    }

}
