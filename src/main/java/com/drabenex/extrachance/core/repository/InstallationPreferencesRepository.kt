package com.drabenex.extrachance.core.repository

/**
 * Public, because the public actions SaveInstallationDate and TrackDaysSinceLastInstall take it.
 */
interface InstallationPreferencesRepository {

    /**
     * Nullable, so callers must handle a missing value. put takes no argument, so the
     * implementation picks what to store.
     */
    fun get(): Long?
    fun put()
}
