/*
 * Zero-argument function that RepositoryFactory hands to a Kotlin lazy delegate. It builds the
 * configuration repository from the shared preferences file and the cached UserProvider.
 */
package com.drabenex.piggybank.v1.infrastructure;

import com.drabenex.piggybank.v1.infrastructure.repository.LocalConfigurationRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalConfigurationRepositoryCreator extends Lambda<LocalConfigurationRepository> implements Function0<LocalConfigurationRepository> {
    public static final LocalConfigurationRepositoryCreator INSTANCE = new LocalConfigurationRepositoryCreator();

    @Override
    public final LocalConfigurationRepository invoke() {
        // Both lookups throw NullPointerException if the Context or the UserProvider is missing
        // from InstanceCache when this runs.
        return new LocalConfigurationRepository(
                RepositoryFactory.INSTANCE.getPreferences(ContextProvider.INSTANCE.provide()),
                RepositoryFactory.INSTANCE.getUserProvider()
        );
    }

    LocalConfigurationRepositoryCreator() {
        super(0);
    }
}
