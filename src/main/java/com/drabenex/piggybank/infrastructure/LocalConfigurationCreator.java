/*
 * Zero-argument factory used as the initializer of a Kotlin lazy. It builds the local
 * configuration repository from the app's private shared preferences and the registered
 * UserProvider. Invoking it needs both a Context and a UserProvider in InstanceCache; otherwise it
 * throws NullPointerException.
 */
package com.drabenex.piggybank.infrastructure;

import com.drabenex.piggybank.infrastructure.repository.LocalConfigurationRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalConfigurationCreator extends Lambda<LocalConfigurationRepository> implements Function0<LocalConfigurationRepository> {
    public static final LocalConfigurationCreator INSTANCE = new LocalConfigurationCreator();

    LocalConfigurationCreator() {
        super(0);
    }

    @Override
    public final LocalConfigurationRepository invoke() {
        return new LocalConfigurationRepository(
                RepositoryFactory.INSTANCE.getPreferences(
                        ContextProvider.INSTANCE.provide()), RepositoryFactory.INSTANCE.getUserProvider()
        );
    }
}
