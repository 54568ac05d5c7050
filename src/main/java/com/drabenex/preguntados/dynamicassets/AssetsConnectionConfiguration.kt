/*
 * Holds the asset server addresses and picks the one used for REST calls, keeping a debug override
 * in private shared preferences.
 */
package com.drabenex.preguntados.dynamicassets

import android.content.Context
import android.content.SharedPreferences

object AssetsConnectionConfiguration {
    const val PROD_SERVER_URL = "https://assets.prod.game.example"
    const val DEV_SERVER_URL = "https://assets.dev.game.example"
    const val TEST_SERVER_URL = "https://assets.stg.game.example"
    const val sharedPreferencesName = "ASSETS"
    const val urlKey = "ASSETS_SERVER_URL"
    private const val defaultDebugServerUrl = PROD_SERVER_URL

    @JvmStatic
    fun setServerUrl(context: Context, url: String) {
        // apply commits asynchronously, but later reads through the same preferences see the new
        // value at once.
        getPreferences(context).edit().putString(urlKey, url).apply()
    }

    fun getPreferences(context: Context): SharedPreferences {
        // Only this app can read these preferences.
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    fun isProduction(): Boolean {
        // Returning true makes getRestUrl always give PROD_SERVER_URL, so the stored override is
        // never read.
        return true
    }

    fun getRestUrl(context: Context): String {
        return if (isProduction()) {
            PROD_SERVER_URL
        } else {
            // With no stored override, the production address is used; the elvis handles
            // getString's nullable result.
            getPreferences(context).getString(urlKey, defaultDebugServerUrl) ?: defaultDebugServerUrl
        }
    }
}
