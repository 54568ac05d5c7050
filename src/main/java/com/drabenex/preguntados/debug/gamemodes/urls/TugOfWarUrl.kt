/*
 * Chooses and stores the tug-of-war server URL for debug builds. getUrl returns prod in production
 * mode and otherwise the stored choice. setUrlForEnvironment saves an environment's URL in the
 * "TUG_OF_WAR" preferences and also pushes it to TugOfWarConnectionProperties. saveProxy only
 * pushes the proxy URL and does not store it.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.tugofwar.v1.infrastructure.connection.TugOfWarConnectionProperties

internal class TugOfWarUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl: String = "https://tugofwar.dev.tc.triviagames.example"
    override val testServerUrl: String = "https://tugofwar.stg.tc.triviagames.example"
    override val prodServerUrl: String = "https://tugofwar.prod.tc.triviagames.example"

    /**
     * getUrl and setUrlForEnvironment must share this key, or a saved choice is never read back.
     */
    private val urlKey = "TUG_OF_WAR_URL_V1"

    /**
     * Stored values are ignored while isProductionMode() is true. A missing key yields the
     * prod URL, so the !! does not throw on a fresh install.
     */
    override fun getUrl(): String = if (isProductionMode()) {
        prodServerUrl
    } else {
        context.getSharedPreferences("TUG_OF_WAR", Context.MODE_PRIVATE)
            .getString(urlKey, prodServerUrl)!!
    }

    override fun saveProxy() {
        // A null proxy leaves the connection properties unchanged.
        proxyUrl?.let {
            TugOfWarConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val url = getUrlForEnvironment(environment)

        // apply() writes to disk asynchronously, but it updates the in-memory value at once, so an
        // immediate getUrl already sees the new URL.
        context.getSharedPreferences("TUG_OF_WAR", Context.MODE_PRIVATE).edit().apply {
            putString(urlKey, url)
            apply()
        }

        TugOfWarConnectionProperties.setServerUrl(context, url)
    }
}
