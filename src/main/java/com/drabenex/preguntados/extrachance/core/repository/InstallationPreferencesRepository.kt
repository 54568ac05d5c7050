/*
 * Contract for storing one installation timestamp, where get may return null.
 */
package com.drabenex.preguntados.extrachance.core.repository

interface InstallationPreferencesRepository {

    fun get(): Long?

    fun put()

}
