package com.drabenex.extrachance.core.repository

/**
 * Internal, so it is visible only inside this module.
 */
internal interface InstallationPreferencesRepository {

    /**
     * Nullable, so callers must handle a missing value. put takes no argument, so the
     * implementation picks what to store.
     */
    fun get(): Long?
    fun put()
}
