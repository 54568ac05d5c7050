/*
 * Exposes one nullable Long read through get().
 */
package com.drabenex.ads.core.repository

interface UserInstallationDataRepository {

    fun get(): Long?
}
