/*
 * Lazily builds a single AppboyDataSource on first access and shares it with every caller.
 */
package com.drabenex.preguntados.appboy.datasource

object AppboyDataSourceFactory {

    @JvmStatic
    val appboyDataSource: AppboyDataSource by lazy { createAppboyDataSource() }

    private fun createAppboyDataSource(): AppboyDataSource {
        return AppboyDataSource()
    }

}
