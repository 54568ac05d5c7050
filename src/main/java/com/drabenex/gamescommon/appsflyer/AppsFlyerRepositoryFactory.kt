/*
 * Lazily creates one in-memory repository that every createRepository call returns.
 */
package com.drabenex.gamescommon.appsflyer

object AppsFlyerRepositoryFactory {
    val repository by lazy { InMemoryAppsFlyerRepository() }

    @JvmStatic
    fun createRepository(): InMemoryAppsFlyerRepository {
        return repository
    }
}
