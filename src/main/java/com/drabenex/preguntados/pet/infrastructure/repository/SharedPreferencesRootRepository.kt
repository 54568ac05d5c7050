/*
 * Wipes every key in the named SharedPreferences file, so any repository opened with the same root
 * name loses its stored values.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesRootRepository(context: Context, sharedPreferencesRoot: String) {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    fun clean() {
        preferences.edit().clear().apply()
    }

}
