/*
 * Shares one lazily built updater that asks the data source to reload its base URL.
 */
package com.drabenex.preguntados.url

import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory

class UrlUpdater {

    fun update() {
        PreguntadosDataSourceFactory.provideDataSource().refreshBaseURL()
    }

    companion object {
        @JvmStatic
        val updater: UrlUpdater by lazy { UrlUpdater() }
    }
}
