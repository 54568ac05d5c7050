/*
 * Builds the dashboard's MatchesProvider from a context and data source, wiring in a default
 * analytics tracker created from the same context.
 */
package com.drabenex.preguntados.dashboard.infrastructure

import android.content.Context

import com.drabenex.dashboard.di.MatchesProvider
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker
import com.drabenex.preguntados.datasource.PreguntadosDataSource

object DashboardMatchesProviderFactory {

    /**
     * Each call creates a new provider and a new tracker.
     */
    @JvmStatic
    fun provide(context: Context, preguntadosDataSource: PreguntadosDataSource): MatchesProvider =
            DashboardMatchesProvider(context, preguntadosDataSource, DefaultCreateGameAnalyticsTracker(context))
}
