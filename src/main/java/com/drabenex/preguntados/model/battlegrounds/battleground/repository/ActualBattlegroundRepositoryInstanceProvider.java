/*
 * Assembles the chain that answers which battleground the current user last played. An API-backed
 * repository reads the list through a data source bound to the user id, a caching repository wraps
 * it, and a lookup wraps that, resolving the last played id from local preferences. Each provide()
 * call builds new objects, but the cached list is held in a static field of
 * CachedBattlegroundsRepository, so every chain built here shares one cached list.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.BattlegroundDataSource;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactoryInstanceProvider;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public class ActualBattlegroundRepositoryInstanceProvider {

    public static CachedRequestActualBattlegroundRepository provide() {
        long userId = CredentialManagerFactory.provideUserId();
        DataModuleProvider dataModuleProvider = ((BasePreguntadosApplication) AndroidComponentsFactory.provideApplication()).dataModuleProvider();
        // Preferences live in the store named "battleground_preferences", and the user events
        // object scopes what it reads there to the given user id.
        LocalPreferencesImpl localPreferences = new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "battleground_preferences");
        BattlegroundUserEvents battlegroundUserEvents = new BattlegroundUserEvents(localPreferences, userId);
        ExceptionLogger exceptionLogger = new PreguntadosExceptionLogger();
        BattlegroundFactory battlegroundFactory = BattlegroundFactoryInstanceProvider.provide();
        BattlegroundDataSource battlegroundDataSource = new BattlegroundDataSource(userId, dataModuleProvider.requestBattlegroundsAction());
        ApiBattlegroundsRepository apiBattlegroundRepository = new ApiBattlegroundsRepository(
                battlegroundDataSource,
                battlegroundFactory,
                exceptionLogger);
        // The order matters: the cache must wrap the API repository so that only a cache miss
        // reaches the network, and the lookup must sit on top of the cache.
        BattlegroundsRepository cachedBattlegroundRepository = new CachedBattlegroundsRepository(apiBattlegroundRepository);

        return new CachedRequestActualBattlegroundRepository(cachedBattlegroundRepository, battlegroundUserEvents);
    }
}
