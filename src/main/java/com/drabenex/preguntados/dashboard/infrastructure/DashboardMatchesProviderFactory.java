/*
 * Builds a MatchesProvider from a PreguntadosDataSource by taking its observable dashboard and
 * wrapping it in a DashboardMatchesProvider. provide is static, so callers need no instance; the
 * private constructor leaves INSTANCE as the only one.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.dashboard.di.MatchesProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;

import io.reactivex.Observable;

public final class DashboardMatchesProviderFactory {
    public static final DashboardMatchesProviderFactory INSTANCE;

    public static final MatchesProvider provide(PreguntadosDataSource preguntadosDataSource) {
        // The data source is asked for its dashboard once, when the provider is built.
        Observable<DashboardDTO> observableDashboard = preguntadosDataSource.getObservableDashboard();
        return new DashboardMatchesProvider(observableDashboard);
    }

    private DashboardMatchesProviderFactory() {
    }

    static {
        DashboardMatchesProviderFactory factory = new DashboardMatchesProviderFactory();
        INSTANCE = factory;
    }
}
