package com.drabenex.preguntados.datasource;

import android.content.Context;

import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;

public final class DataSourceProvider {

    private DataSourceProvider() {
    }

    /**
     * The app's one data source; the context is not kept.
     */
    public static PreguntadosDataSource getInstance(Context context) {
        return PreguntadosDataSourceFactory.provideDataSource();
    }
}
