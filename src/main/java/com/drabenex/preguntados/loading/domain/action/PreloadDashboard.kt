package com.drabenex.preguntados.loading.domain.action

import com.drabenex.dashboard.di.DashboardModule
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import io.reactivex.rxjava3.core.Completable

class PreloadDashboard {
    /**
     * The data source is obtained once, when this action is constructed, and reused for every
     * invocation.
     */
    private val preguntadosDataSource: PreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource()

    // Merges the dashboard module preload with a fetch of the dashboard from the data source
    operator fun invoke(): Completable =
        DashboardModule.dashboardCompletable()
            .mergeWith(Completable.fromCallable(::loadDashboard))

    private fun loadDashboard() = preguntadosDataSource.dashboard
}
