/*
 * Fetches the anonymous toggle set lazily, at most once, and replays that result to every later
 * subscriber.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.repository.AnonymousTogglesRepository
import io.reactivex.Single

class CachedAnonymousTogglesRepository(private val apiAnonymousTogglesRepository: ApiAnonymousTogglesRepository) :
        AnonymousTogglesRepository {

    companion object {
        private val DEFAULT_TOGGLES = Toggles(emptyMap())
    }

    /**
     * A failed fetch becomes the empty set before cache(), so the empty result is cached and never
     * retried.
     */
    private val toggles: Single<Toggles> by lazy {
        apiAnonymousTogglesRepository.findAll().onErrorReturnItem(DEFAULT_TOGGLES).cache()
    }

    override fun findAll(): Single<Toggles> {
        return toggles
    }
}
