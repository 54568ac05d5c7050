package com.drabenex.preguntados.datasource;

import android.content.Context;

public final class AppDataSourceProvider {

    private AppDataSourceProvider() {
    }

    /**
     * The lives it reads are the app's own, so the context is not kept.
     */
    public static AppDataSource getInstance(Context context) {
        return new AppDataSource();
    }
}
