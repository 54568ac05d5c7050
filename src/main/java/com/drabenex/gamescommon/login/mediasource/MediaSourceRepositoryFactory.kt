/*
 * Hands every caller the same lazily created in-memory repository, so values put through it are
 * shared.
 */
package com.drabenex.gamescommon.login.mediasource

object MediaSourceRepositoryFactory {
    private val repository by lazy {
        InMemoryMediaSourceRepository()
    }

    @JvmStatic
    fun createRepository(): InMemoryMediaSourceRepository {
        return repository
    }
}
