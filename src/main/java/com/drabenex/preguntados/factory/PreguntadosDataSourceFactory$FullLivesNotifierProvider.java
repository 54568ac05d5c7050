/*
 * Serves as the lazy initializer for the factory's full-lives notifier, handing construction to
 * createFullLivesNotifier.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.notification.local.FullLivesNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreguntadosDataSourceFactory$FullLivesNotifierProvider extends Lambda<FullLivesNotifier> implements Function0<FullLivesNotifier> {
    public static final PreguntadosDataSourceFactory$FullLivesNotifierProvider INSTANCE = new PreguntadosDataSourceFactory$FullLivesNotifierProvider();

    @Override
    public final FullLivesNotifier invoke() {
        // Runs only when the lazy delegate's value is first read; later reads return the cached
        // notifier.
        return PreguntadosDataSourceFactory.INSTANCE.createFullLivesNotifier();
    }

    PreguntadosDataSourceFactory$FullLivesNotifierProvider() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
