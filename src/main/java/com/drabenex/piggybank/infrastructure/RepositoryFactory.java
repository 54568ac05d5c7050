/*
 * Singleton that builds repositories for the core layer. The configuration repository is created
 * on first access and then shared. Each call to createPiggyBankRepository builds a new Retrofit
 * client and reads the current user id. Both paths depend on InstanceCache holding a Context, and
 * user data also depends on a registered UserProvider.
 */
package com.drabenex.piggybank.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.piggybank.core.domain.minishop.UserProvider;
import com.drabenex.piggybank.core.repository.ConfigurationRepository;
import com.drabenex.piggybank.core.repository.PiggyBankRepository;
import com.drabenex.piggybank.infrastructure.repository.PiggyBankClient;
import com.drabenex.piggybank.infrastructure.repository.RetrofitPiggyBankRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RepositoryFactory {

    private final static String PiggyBankPreferencesKey = "game_user_events_preferences";

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();
    /**
     * Kotlin's lazy is synchronized by default, so the creator runs at most once under concurrent
     * first access. If the creator throws, the next access tries again.
     */
    private static final Lazy CONFIGURATION_REPOSITORY_DELEGATE = LazyKt.lazy(LocalConfigurationCreator.INSTANCE);

    private RepositoryFactory() {
    }

    /**
     * Builds the client through the shared Retrofit factory with its default exception mapping,
     * using the registered Context.
     */
    private PiggyBankClient createPiggyBankClient() {
        Object service = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(ContextProvider.INSTANCE.provide(), PiggyBankClient.class);
        return (PiggyBankClient) service;
    }

    private ConfigurationRepository getConfigurationRepositoryInstance() {
        return (ConfigurationRepository) CONFIGURATION_REPOSITORY_DELEGATE.getValue();
    }

    final SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE restricts the preferences file to this app.
        SharedPreferences preferences = context.getSharedPreferences("game_user_events_preferences", Context.MODE_PRIVATE);
        return preferences;
    }

    final UserProvider getUserProvider() {
        Object userProvider = InstanceCache.INSTANCE.get(UserProvider.class);
        // Fails fast rather than handing null to a repository constructor.
        if (userProvider == null) {
            throw new NullPointerException();
        }
        return (UserProvider) userProvider;
    }

    public final PiggyBankRepository createPiggyBankRepository() {
        // The id is read here as a primitive long, so the returned repository keeps this value
        // even if the registered provider later changes.
        return new RetrofitPiggyBankRepository(this.createPiggyBankClient(), INSTANCE.getUserProvider().getId());
    }

    /**
     * Repeated calls return the same instance held by the lazy delegate.
     */
    public final ConfigurationRepository getConfigurationRepository() {
        return getConfigurationRepositoryInstance();
    }
}
