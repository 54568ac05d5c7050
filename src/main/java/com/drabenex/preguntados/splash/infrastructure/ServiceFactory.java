/*
 * Singleton factory for the splash flow's services. It builds an AnalyticSplashTracker from the
 * Android context and the analytics logger, and a SplashCredentialsService that wraps the shared
 * credentials manager.
 */
package com.drabenex.preguntados.splash.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.splash.core.service.CredentialsService;
import com.drabenex.preguntados.splash.core.tracker.SplashTracker;
import com.drabenex.preguntados.splash.infrastructure.service.AnalyticSplashTracker;
import com.drabenex.preguntados.splash.infrastructure.service.SplashCredentialsService;
import com.drabenex.tools.logging.AnalyticsLogger;

public final class ServiceFactory {
    /**
     * Sole instance, since the constructor is private.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {
    }

    /**
     * Builds a new tracker on every call, fetching the context and logger from their providers
     * each time.
     */
    public final SplashTracker provideAnalyticSplashTracker() {
        Context context = AndroidComponentsFactory.provideContext();
        AnalyticsLogger logger = AnalyticsLoggerInstanceProvider.provide();
        return new AnalyticSplashTracker(context, logger);
    }

    /**
     * Builds a new service on each call around whatever manager CredentialManagerFactory provides.
     */
    public final CredentialsService provideCredentialsService() {
        CredentialsManager manager = CredentialManagerFactory.provide();
        return new SplashCredentialsService(manager);
    }
}
