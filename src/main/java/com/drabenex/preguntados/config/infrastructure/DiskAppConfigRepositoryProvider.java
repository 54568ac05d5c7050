/*
 * Wires a DiskAppConfigRepository by hand from its collaborators. Preferences hold the receipt
 * time, a DTO persistence manager holds the cached settings, and the API repository draws on the
 * Retrofit endpoint and the stored credentials. A clock, analytics and the shared app data
 * complete the set. Each call builds a new repository with new preference, API repository, clock
 * and analytics objects, while the context, credentials, persistence manager and app data come
 * from other providers.
 */
package com.drabenex.preguntados.config.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.config.infrastructure.services.ApiAppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.LocalStorageKey;
import com.drabenex.preguntados.core.infrastructure.clock.AndroidClock;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CommonAppDataFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public class DiskAppConfigRepositoryProvider {

    public static DiskAppConfigRepository provide(){
        final Context context = AndroidComponentsFactory.provideContext();
        final LocalPreferencesImpl localPreferences = new LocalPreferencesImpl(context, LocalStorageKey.provide());
        final DtoPersistenceManager dtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        final CredentialsManager credentialsManager = CredentialsManager.getInstance();
        final CommonAppData commonAppData = CommonAppDataFactory.provide();
        // The API repository reads the user id from the credentials manager each time it builds a
        // request, not when it is constructed.
        final ApiAppConfigRepository apiAppConfigRepository = new ApiAppConfigRepository(
                AppConfigEndpointInstanceProvider.provideRetrofitEndpoints(context),
                credentialsManager
        );
        // The clock supplies elapsed real time, which is used both to stamp saved configs and to
        // measure their age.
        final AndroidClock clock = new AndroidClock();
        final PreguntadosAnalytics analytics = new PreguntadosAnalytics(context);

        return new DiskAppConfigRepository(apiAppConfigRepository, dtoPersistenceManager, localPreferences,
                commonAppData, analytics, clock);
    }
}
