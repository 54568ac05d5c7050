package com.drabenex.preguntados.loading.domain.action

import com.drabenex.dashboard.di.DashboardModule
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import ht.b_2

class PreloadDashboard {
    /**
     * The data source is obtained once, when this action is constructed, and reused for every
     * invocation.
     */
    private val preguntadosDataSource: PreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource()

    // Merges the dashboard module preload with a fetch of the dashboard from the data source
    operator fun invoke(): b_2 =
        DashboardModule.dashboardCompletable()
            .H(b_2.B(::loadDashboard))

    private fun loadDashboard() = preguntadosDataSource.dashboard
}
