/*
 * Stores and resolves the pet service's base URL in the private "PET" shared preferences.
 * setServerUrl writes it under one key, and getRestUrl reads it back, falling back to the
 * production URL when nothing is stored.
 */
package com.drabenex.preguntados.pet.infrastructure.connection

import android.content.Context

object PetConnectionProperties {

    const val prodServerUrl = "https://pet.prod.tc.example"
    private const val defaultDebugServerUrl = prodServerUrl


    private const val urlKey = "PET_URL_V1"


    fun isProduction(): Boolean {
        return true
    }

    const val devServerUrl = "https://pet.dev.tc.example"
    const val testServerUrl = "https://pet.stg.tc.example"

    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        val prefs = context.getSharedPreferences("PET", Context.MODE_PRIVATE)
        with(prefs.edit()) {
            putString(urlKey, newUrl)
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a following getRestUrl already sees the new URL.
            apply()
        }
    }

    fun getRestUrl(context: Context): String {

        val prefs = context.getSharedPreferences("PET", Context.MODE_PRIVATE)
        // The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too.
        if (isProduction()) {
            return prefs.getString(urlKey, prodServerUrl)!!
        }

        return prefs.getString(urlKey, defaultDebugServerUrl)!!

    }

}
