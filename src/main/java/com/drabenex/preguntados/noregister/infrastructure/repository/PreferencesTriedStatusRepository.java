/*
 * Stores the no-register "tried" flag as a single boolean in the given SharedPreferences, read and
 * written under one shared key.
 */
package com.drabenex.preguntados.noregister.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.noregister.domain.repository.TriedStatusRepository;

public final class PreferencesTriedStatusRepository extends TriedStatusRepository {

    private final SharedPreferences sharedPreferences;

    public PreferencesTriedStatusRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean hasTriedNoRegisterFlow() {
        // A missing key reads as false, so a fresh install reports the flow as not tried.
        return sharedPreferences.getBoolean(HAS_TRIED_NO_REGISTER, false);
    }

    @Override
    public void markAsTried() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read already sees true.
        sharedPreferences.edit().putBoolean(HAS_TRIED_NO_REGISTER, true).apply();
    }

    /**
     * Both methods use this key; changing it makes previously stored flags unreadable.
     */
    public static final String HAS_TRIED_NO_REGISTER = "has_tried_no_register";

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
