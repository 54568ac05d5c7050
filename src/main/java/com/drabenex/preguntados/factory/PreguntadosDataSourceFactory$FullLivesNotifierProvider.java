package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.notification.local.FullLivesNotifier;

import g.f0.c.Function0;
import g.f0.d.Lambda;

/**
 * Lazy initialiser for the notifier; it runs on first access and delegates construction to
 * createFullLivesNotifier.
 */
final class PreguntadosDataSourceFactory$FullLivesNotifierProvider extends Lambda<FullLivesNotifier> implements Function0<FullLivesNotifier> {
    public static final PreguntadosDataSourceFactory$FullLivesNotifierProvider INSTANCE = new PreguntadosDataSourceFactory$FullLivesNotifierProvider();

    @Override
    public final FullLivesNotifier invoke() {
        return PreguntadosDataSourceFactory.INSTANCE.createFullLivesNotifier();
    }

    PreguntadosDataSourceFactory$FullLivesNotifierProvider() {
        super(0);
    }
}
