/*
 * A stateless zero-argument Kotlin function object that builds a new AppboyDataSource on every
 * invoke; AppboyDataSourceFactory hands its singleton to lazy().
 */
package com.drabenex.preguntados.appboy.datasource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppboyDataSourceCreator extends Lambda<AppboyDataSource> implements Function0<AppboyDataSource> {
    public static final AppboyDataSourceCreator INSTANCE = new AppboyDataSourceCreator();

    @Override
    public final AppboyDataSource invoke() {
        return new AppboyDataSource();
    }

    AppboyDataSourceCreator() {
        // Arity 0 matches Function0.
        super(0);
    }
}
