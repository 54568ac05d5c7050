/*
 * Returns whatever CommonDataSource.getInstance yields, so callers avoid the static accessor
 * directly.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.datasource.CommonDataSource;

public class CommonDataSourceFactory {

    public static CommonDataSource provide() {
        return CommonDataSource.getInstance();
    }

}
