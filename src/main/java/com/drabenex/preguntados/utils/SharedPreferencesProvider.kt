package com.drabenex.preguntados.utils

import android.content.SharedPreferences

/**
 * One SharedPreferences per file name for the whole process: the first call for a name opens it
 * through the given provider, later calls get that same instance back.
 */
object SharedPreferencesProvider {

    private val preferences = HashMap<String?, SharedPreferences>()

    @JvmStatic
    @Synchronized
    fun getInstance(name: String?, provider: () -> SharedPreferences): SharedPreferences =
        preferences.getOrPut(name, provider)
}
