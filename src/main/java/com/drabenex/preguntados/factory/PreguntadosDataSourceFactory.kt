/*
 * Keeps one lazily created PreguntadosDataSource for the process. Both the dataSource property and
 * the static provideDataSource() return that same instance, which is built on first access.
 */
package com.drabenex.preguntados.factory

import com.drabenex.preguntados.datasource.PreguntadosDataSource

object PreguntadosDataSourceFactory {

    val dataSource: PreguntadosDataSource by lazy { createDataSource() }

    private fun createDataSource(): PreguntadosDataSource {
        return newDataSource()
    }

    @JvmStatic
    fun provideDataSource(): PreguntadosDataSource {
        return dataSource
    }

    private fun newDataSource(): PreguntadosDataSource {
        return PreguntadosDataSource()
    }
}
