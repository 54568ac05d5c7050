/*
 * Serves as the lazy initializer for the factory's data source: invoking it builds a
 * PreguntadosDataSource around the factory's full-lives notifier.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreguntadosDataSourceFactory$DataSourceProvider extends Lambda<PreguntadosDataSource> implements Function0<PreguntadosDataSource> {
    public static final PreguntadosDataSourceFactory$DataSourceProvider INSTANCE = new PreguntadosDataSourceFactory$DataSourceProvider();

    @Override
    public final PreguntadosDataSource invoke() {
        // Reading the notifier through its lazy getter gives the data source the same notifier
        // that provideFullLivesNotifier returns, not a second one.
        return new PreguntadosDataSource(PreguntadosDataSourceFactory.INSTANCE.getFullLivesNotifier());
    }

    PreguntadosDataSourceFactory$DataSourceProvider() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
