package com.drabenex.preguntados.backup.core.service;

/**
 * Keeps whether the system restored a backup of the app's preferences. The backup agent saves the
 * flag, the loading action reads it (Kotlin callers as the property restored) and clears it once
 * tracked.
 */
public interface AndroidBackupRestoredRepository {

    void saveRestored();

    void clear();

    boolean getRestored();
}
