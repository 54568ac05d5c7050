/*
 * Builds the piggy bank repositories: a Retrofit-backed remote repository created fresh on each
 * call, and a single local configuration repository built lazily. Both need a Context and a
 * UserProvider registered in InstanceCache before first use. The remote repository reads the user
 * id when it is created, so it stays bound to that user.
 */
package com.drabenex.piggybank.v1.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.piggybank.v1.core.domain.minishop.UserProvider;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;
import com.drabenex.piggybank.v1.core.repository.PiggyBankRepository;
import com.drabenex.piggybank.v1.infrastructure.repository.PiggyBankClient;
import com.drabenex.piggybank.v1.infrastructure.repository.RetrofitPiggyBankRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RepositoryFactory {
    private static final String PiggyBankPreferencesKey = "game_user_events_preferences";
    /**
     * Kotlin reflection metadata describing the lazily delegated configuration repository
     * property.
     */
    static final KProperty[] delegatedProperties;
    public static final RepositoryFactory INSTANCE;
    private static final Lazy configurationRepositoryDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RepositoryFactory.class), "CONFIGURATION_REPOSITORY", "getCONFIGURATION_REPOSITORY()Lcom/drabenex/piggybank/v1/core/repository/ConfigurationRepository;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        INSTANCE = new RepositoryFactory();
        // Kotlin's lazy is synchronized by default, so the creator runs once, on the first
        // getConfigurationRepository call, and that same repository is returned afterwards.
        configurationRepositoryDelegate = LazyKt.lazy(LocalConfigurationRepositoryCreator.INSTANCE);
    }

    private RepositoryFactory() {}

    private final PiggyBankClient createPiggyBankClient() {
        // Each call builds a new Retrofit client through the shared factory with its default
        // exception mapping.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                ContextProvider.INSTANCE.provide(),
                PiggyBankClient.class
        );
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…gyBankClient::class.java)");
        return (PiggyBankClient)client;
    }

    final UserProvider getUserProvider() {
        Object userProvider = InstanceCache.INSTANCE.get(UserProvider.class);
        if (userProvider != null) {
            return (UserProvider)userProvider;
        }
        // Throws NullPointerException when no UserProvider is registered in InstanceCache.
        Intrinsics.throwNpe();
        throw null;
    }

    public final PiggyBankRepository createPiggyBankRepository() {
        // The user id is read here once and passed by value, so the repository keeps it even if
        // the provider's user changes later.
        return new RetrofitPiggyBankRepository(createPiggyBankClient(), getUserProvider().getId());
    }

    public final ConfigurationRepository getConfigurationRepository() {
        return getConfigurationRepositoryLazy();
    }

    final SharedPreferences getPreferences(Context context) {
        // All configuration values share this one private preferences file;
        // LocalConfigurationRepository keeps users apart by prefixing keys.
        SharedPreferences shared = context.getSharedPreferences(PiggyBankPreferencesKey, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(shared, "context.getSharedPrefere…ey, Context.MODE_PRIVATE)");
        return shared;
    }

    private final ConfigurationRepository getConfigurationRepositoryLazy() {
        return (ConfigurationRepository)configurationRepositoryDelegate.getValue();
    }
}
