/*
 * Implements InstallationPreferencesRepository with nothing stored: get always returns null and
 * put does nothing.
 */
package com.drabenex.preguntados.extrachance.infrastructure.repository;

import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository;

public final class NoStoredPreferencesRepository
        implements InstallationPreferencesRepository {

    @Override
    public Long get() {
        return null;
    }

    @Override
    public void put() {

    }
}
