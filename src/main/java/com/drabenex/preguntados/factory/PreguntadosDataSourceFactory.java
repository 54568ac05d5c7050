/*
 * Holds the app-wide full-lives notifier and PreguntadosDataSource behind two Kotlin lazy
 * delegates, so each is built on its first request and reused afterwards. The data source is built
 * around the notifier, so asking for the data source first also creates the notifier. Creating the
 * notifier builds a new lives economy adapter and a LivesFullNotification, reading the context
 * from InstanceCache through AndroidComponentsFactory at that moment.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.notification.local.FullLivesNotifier;
import com.drabenex.preguntados.notification.local.LivesFullNotification;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class PreguntadosDataSourceFactory {

    private static final Lazy fullLivesNotifier$delegate;
    private static final Lazy datasource$delegate;
    public static final PreguntadosDataSourceFactory INSTANCE;

    final FullLivesNotifier getFullLivesNotifier() {
        Lazy delegate = fullLivesNotifier$delegate;
        return (FullLivesNotifier) delegate.getValue();
    }

    final FullLivesNotifier createFullLivesNotifier() {
        // Builds a new notifier on each call; reached through the lazy delegate, it runs only
        // once.
        return new FullLivesNotifier(createEconomyService(), new LivesFullNotification(AndroidComponentsFactory.provideContext()));
    }

    private final PreguntadosDataSourceFactory$economyV2Service$1 createEconomyService() {
        return new PreguntadosDataSourceFactory$economyV2Service$1();
    }

    private final PreguntadosDataSource getDatasource() {
        Lazy delegate = datasource$delegate;
        return (PreguntadosDataSource) delegate.getValue();
    }

    /**
     * Both static entry points go through INSTANCE, so they return the same lazily cached objects.
     */
    public static final PreguntadosDataSource provideDataSource() {
        return INSTANCE.getDatasource();
    }

    public static final FullLivesNotifier provideFullLivesNotifier() {
        return INSTANCE.getFullLivesNotifier();
    }

    private PreguntadosDataSourceFactory() {
    }

    static {
        // INSTANCE is assigned before the delegates; neither initializer reads it until getValue
        // is first called, after this block has finished.
        INSTANCE = new PreguntadosDataSourceFactory();
        // lazy without a mode argument is synchronized, so concurrent first reads still build a
        // single notifier.
        fullLivesNotifier$delegate = LazyKt.lazy(PreguntadosDataSourceFactory$FullLivesNotifierProvider.INSTANCE);
        datasource$delegate = LazyKt.lazy(PreguntadosDataSourceFactory$DataSourceProvider.INSTANCE);
    }

}
