/*
 * Builds one URLManager lazily from an anonymous IApplicationURLManager that maps each URLKey to a
 * base URL and sends refresh requests to UrlUpdater.
 */
package com.drabenex.preguntados.url.source

import com.drabenex.preguntados.url.UrlUpdater
import com.drabenex.tools.api.datasource.IApplicationURLManager
import com.drabenex.tools.api.datasource.URLKey
import com.drabenex.tools.api.datasource.URLManager

object ApplicationUrlFactory {

    @JvmStatic
    val urlManager: URLManager by lazy { URLManager.getInstance(createApplicationUrl()) }

    private fun createApplicationUrl() = object : IApplicationURLManager {

        override fun getBaseURL(key: URLKey): String =
            when (key) {
                URLKey.TEST -> "https://api.stg.trivia.example/api"
                URLKey.DEV -> "https://api.dev.trivia.example/api"
                URLKey.PROD -> "https://api.prod.trivia.example/api"
            }

        override fun refreshBaseURL() = UrlUpdater.updater.update()
    }
}
